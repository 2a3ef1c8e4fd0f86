<?xml version="1.0" encoding="UTF-8"?>
<helpset version="2.0">
  <title>Observing Tool User Manual</title>
  <maps>
    <homeID>UserManual</homeID>
    <mapref location="UserManualMap.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Contents</label>
    <type>javax.help.TOCView</type>
    <data>UserManualTOC.xml</data>
  </view>
</helpset>
