/*
 * The remote Timer component type: TimerOperations with CORBA object identity and ACSComponent.
 */
package alma.acstime;

import alma.ACS.ACSComponent;

import org.omg.CORBA.portable.IDLEntity;

public interface Timer extends TimerOperations, org.omg.CORBA.Object, IDLEntity, ACSComponent
{

}
