/*
 * The remote TimeoutHandler type: TimeoutHandlerOperations plus CORBA object identity and
 * OffShoot.
 */
package alma.acstime;

import alma.ACS.OffShoot;

import org.omg.CORBA.portable.IDLEntity;

public interface TimeoutHandler extends TimeoutHandlerOperations, org.omg.CORBA.Object, IDLEntity, OffShoot {

}
