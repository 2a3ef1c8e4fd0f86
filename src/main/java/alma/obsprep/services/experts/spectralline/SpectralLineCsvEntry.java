/*
 * Holds one catalogue CSV row as a mutable bean that is filled column by column through its
 * setters and then turned into a SpectralLine by toSpectralLine. The seven boolean environment
 * columns are folded into one EnumSet through flag. The other columns are kept as nullable boxed
 * values until the conversion puts defaults in for the missing ones. toSpectralLine reads only
 * what has been set so far, so it belongs after all of the row's setters have run.
 */
package alma.obsprep.services.experts.spectralline;

import java.util.EnumSet;

/**
 * One row of the catalogue CSV file. The setter names follow the CSV column names, which the
 * bean reader maps onto them. Frequencies in the file are in MHz.
 */
public class SpectralLineCsvEntry {

	private Integer lineId;
	private Integer speciesId;
	private String species;
	private String chemicalName;
	private Double frequencyMHz;
	private String quantumNumbers;
	private Double sijMu2;
	private String lovasIntensity;
	private Double upperStateEnergyK;
	/**
	 * Starts empty, so an environment whose column never arrives stays absent.
	 */
	private final EnumSet<SpectralLine.Environment> environments = EnumSet.noneOf(SpectralLine.Environment.class);
	private Integer top20;

	public void setLine_id(Integer v) { lineId = v; }
	public void setSpecies_id(Integer v) { speciesId = v; }
	public void setS_name_noparens(String v) { species = v; }
	public void setChemical_name(String v) { chemicalName = v; }
	public void setOrderedfreq(Double v) { frequencyMHz = v; }
	public void setResolved_QNs(String v) { quantumNumbers = v; }
	public void setSijmu2(Double v) { sijMu2 = v; }
	public void setLovas_int(String v) { lovasIntensity = v; }
	public void setE_up_K(Double v) { upperStateEnergyK = v; }
	public void setPlanet(Boolean v) { flag(SpectralLine.Environment.PLANET, v); }
	public void setIsm_hotcore(Boolean v) { flag(SpectralLine.Environment.HOT_CORE, v); }
	public void setIsm_diffusecloud(Boolean v) { flag(SpectralLine.Environment.DIFFUSE_CLOUD, v); }
	public void setComet(Boolean v) { flag(SpectralLine.Environment.COMET, v); }
	public void setIsm_darkcloud(Boolean v) { flag(SpectralLine.Environment.DARK_CLOUD, v); }
	public void setExtragalactic(Boolean v) { flag(SpectralLine.Environment.EXTRAGALACTIC, v); }
	public void setAgb_ppn_pn(Boolean v) { flag(SpectralLine.Environment.AGB_PPN_PN, v); }
	public void setTop20(Integer v) { top20 = v; }

	private void flag(SpectralLine.Environment e, Boolean v) {
		// Boolean.TRUE.equals treats null as false, so an empty cell removes the flag just as
		// "false" does.
		if (Boolean.TRUE.equals(v)) {
			environments.add(e);
		} else {
			environments.remove(e);
		}
	}

	/**
	 * A missing frequency becomes 0 GHz, a missing line strength or energy -1.
	 */
	public SpectralLine toSpectralLine() {
		// MHz to GHz by dividing by 1000: for example 230538.0 MHz becomes 230.538 GHz. top20 is
		// true only for a positive value, so null, 0 and negative values all give false.
		return new SpectralLine(lineId, speciesId, species, chemicalName,
				frequencyMHz == null ? 0.0 : frequencyMHz / 1000.0, quantumNumbers,
				sijMu2 == null ? -1.0 : sijMu2, lovasIntensity,
				upperStateEnergyK == null ? -1.0 : upperStateEnergyK, environments,
				top20 != null && top20 > 0);
	}
}
