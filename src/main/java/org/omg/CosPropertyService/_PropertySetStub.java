/*
 * Client-side proxy for PropertySet references: it adds no operations and only reports the one
 * repository ID this type answers to.
 */
package org.omg.CosPropertyService;

/**
 * Client stub of CosPropertyService/PropertySet
 */
public class _PropertySetStub
	extends org.omg.CORBA.portable.ObjectImpl
	implements PropertySet
{
	private static final long serialVersionUID = 1L;

	private String[] ids = {"IDL:omg.org/CosPropertyService/PropertySet:1.0"};

	public String[] _ids()
	{
		return ids;
	}

} // class _PropertySetStub
