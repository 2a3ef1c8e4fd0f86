/*
 * Combines the component's XML operations with the CORBA object and ACS component types.
 */
package alma.demo;

import alma.ACS.ACSComponent;

import org.omg.CORBA.portable.IDLEntity;

public interface XmlComponent extends XmlComponentOperations, org.omg.CORBA.Object, IDLEntity, ACSComponent
{
}
