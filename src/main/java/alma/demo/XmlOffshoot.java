/*
 * CORBA object reference type combining XmlOffshootOperations with the OffShoot base.
 */
package alma.demo;

import alma.ACS.OffShoot;

import org.omg.CORBA.portable.IDLEntity;

public interface XmlOffshoot extends XmlOffshootOperations, org.omg.CORBA.Object, IDLEntity, OffShoot
{
}
