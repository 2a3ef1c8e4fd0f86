package alma.ACS;

/**
 * Operations of alma/ACS/CharacteristicComponent
 */
public interface CharacteristicComponentOperations
	extends ACSComponentOperations
{
	/**
	 * Get the descriptor attribute
	 * @return CharacteristicComponentDesc
	 */
	CharacteristicComponentDesc descriptor();

	String[] find_characteristic(String reg_exp);

	/**
	 * NoSuchCharacteristic is a checked user exception, so every caller and implementation must
	 * declare or handle it.
	 */
	org.omg.CORBA.Any get_characteristic_by_name(String name) throws NoSuchCharacteristic;

	org.omg.CosPropertyService.PropertySet get_all_characteristics();

} // interface CharacteristicComponentOperations
