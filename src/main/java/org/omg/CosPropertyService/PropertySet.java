package org.omg.CosPropertyService;

/**
 * Interface definition of CosPropertyService/PropertySet (only passed by reference here)
 */
public interface PropertySet
	extends org.omg.CORBA.Object,org.omg.CORBA.portable.IDLEntity
{
} // interface PropertySet
