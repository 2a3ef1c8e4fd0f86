<?xml version="1.0" encoding="UTF-8"?>
<helpset version="2.0">
  <title>Observing Tool Reference Manual</title>
  <maps>
    <homeID>ReferenceManual</homeID>
    <mapref location="ReferenceManualMap.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Contents</label>
    <type>javax.help.TOCView</type>
    <data>ReferenceManualTOC.xml</data>
  </view>
</helpset>
