/*
 * Holds the state of one scheduling-block generation run in a single shared object that generator
 * template methods can read: the array, SB type, science goal, generation schema, SB,
 * configuration, spectral-scan tuning index and an antenna-related time-on-source multiplier. Most
 * setters return the context itself, so calls can be chained. The getters for array, SB type and
 * schema throw NullPointerException while those fields are unset, so all three must be set before
 * they are read.
 */
package alma.obsprep.services.generator.refactored.sbbuilder;

import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.schedblock.SchedBlock;
import alma.obsprep.services.experts.Configuration;
import alma.obsprep.services.generator.refactored.RequestedArray;

import java.util.EnumSet;

public class SBGenerationContext {

	private RequestedArray array = null;
	private SBGeneratorTemplate.SchedBlockType sbType = null;
	private ScienceGoal goal = null;
	private EnumSet<SBGeneratorTemplate.SBGenerationSchema> schemaToUseForSBGeneration = null;
	private SchedBlock sb = null;
	// Should only be defined for the spectral scan case
	private Integer spectralScanTuningIndex = null;
	private Configuration configuration = null;
	/**
	 * Defaults to 1.0 until setAntennaRelatedTOSTimeMultiplier is called, and deepCopy carries the
	 * value across.
	 */
	private double antennaRelatedTOSTimeMultiplier = 1.0;

	public final RequestedArray getArray() {
		if (array == null) throw new NullPointerException("Illegal argument. The argument cannot be null: array");
		return array;
	}
	public final SBGeneratorTemplate.SchedBlockType getSBType() {
		if (sbType == null) throw new NullPointerException("Illegal argument. The argument cannot be null: sbType");
		return sbType;
	}
	
	/**
	 * Throws NullPointerException if no schema has been set, because contains is called on the
	 * null field; isSolar behaves the same way.
	 */
	public boolean isVLBI() {
		return schemaToUseForSBGeneration.contains(SBGeneratorTemplate.SBGenerationSchema.VLBI);
	}
	
	public final ScienceGoal getGoal() {
		return goal;
	}
	public final EnumSet<SBGeneratorTemplate.SBGenerationSchema> getSchemaToUseForSBGeneration() {
		if (schemaToUseForSBGeneration == null) throw new NullPointerException("Illegal argument. The argument cannot be null: schemaToUseForSBGeneration");
		return schemaToUseForSBGeneration;
	}
	public final SchedBlock getSB() {
		return sb;
	}
	public SBGenerationContext setArray(RequestedArray array) {
		this.array = array;
		return this;
	}
	public SBGenerationContext setSBType(SBGeneratorTemplate.SchedBlockType sbType) {
		this.sbType = sbType;
		return this;
	}
	public SBGenerationContext setScienceGoal(ScienceGoal goal) {
		this.goal = goal;
		return this;
	}
	public SBGenerationContext setSBGenerationSchema(EnumSet<SBGeneratorTemplate.SBGenerationSchema> schema) {
		this.schemaToUseForSBGeneration = schema;
		return this;
	}
	public SBGenerationContext setSB(SchedBlock sb) {
		this.sb = sb;
		return this;
	}
	/**
	 * When a goal is set and its angular resolution mode is "any", the stored configuration is
	 * ignored and the most extended any-configuration is returned. Otherwise the stored
	 * configuration is returned, which is null if it was never set.
	 */
	public Configuration getMostExtendedConfiguration() {
		if (goal != null && goal.getPerformanceParameters().isAngularResolutionModeAny())
			return Configuration.getMostExtendedAnyConfiguration();
		return configuration;
	}
	public Configuration getConfiguration() {
		return this.configuration;
	}
	public SBGenerationContext setConfiguration(Configuration configuration) {
		this.configuration = configuration;
		return this;
	}
	@Override
	public String toString() {
		return "SBGenerationContext [array=" + array + ", sbType=" + sbType + ", goal=" + goal
				+ ", schemaToUseForSBGeneration=" + schemaToUseForSBGeneration + ", sb=" + sb + "]";
	}
	/**
	 * The copy holds the same goal, SB, configuration and schema objects, so a change to the
	 * schema set made through either context shows in both. Calling this before array, SB type or
	 * schema is set throws from their getters.
	 */
	public SBGenerationContext deepCopy() {
		SBGenerationContext newSBCtx = new SBGenerationContext();
		newSBCtx.setArray(getArray())
			.setScienceGoal(getGoal())
			.setSBType(getSBType())
			.setSB((getSB() != null) ? getSB() : null)
			.setConfiguration(getConfiguration())
			.setSBGenerationSchema(getSchemaToUseForSBGeneration())
			.setAntennaRelatedTOSTimeMultiplier(getAntennaRelatedTOSTimeMultiplier());
		return newSBCtx;
	}
	public boolean isSolar() {
		return schemaToUseForSBGeneration.contains(SBGeneratorTemplate.SBGenerationSchema.SOLAR);
	}
	public Integer getSpectralScanTuningIndex() {
		return spectralScanTuningIndex;
	}
	public void setSpectralScanTuningIndex(Integer spectralScanTuningIndex) {
		this.spectralScanTuningIndex = spectralScanTuningIndex;
	}
	/**
	 * The interferometry generator stores its computed multiplier here, but when it enforces a
	 * minimum time on source it raises only a local copy to 1.0, so this value can stay below 1.0.
	 */
	public double getAntennaRelatedTOSTimeMultiplier() {
		return antennaRelatedTOSTimeMultiplier;
	}
	public void setAntennaRelatedTOSTimeMultiplier(
			double antennaRelatedTOSTimeMultiplier) {
		this.antennaRelatedTOSTimeMultiplier = antennaRelatedTOSTimeMultiplier;
	}
}
