/*
 * A plain ArrayList of Configuration, adding no behaviour of its own.
 */
package alma.obsprep.services.experts;

import java.util.ArrayList;

/**
 * A list of configurations.
 */
public class ConfigurationList extends ArrayList<Configuration> {

	private static final long serialVersionUID = 1L;
}
