package alma.obsprep.util.astro;

import alma.valuetypes.Speed;
import alma.valuetypes.Velocity;

import java.io.IOException;

/**
 * Resolves a source name at the name server: its ICRS position (degrees) and velocity. An unknown
 * name fails the query with a message.
 */
public class NameServerResolver extends Resolver {

	private String nameServer = ResolverService.SIMBAD.getResolutionServiceName();

	public NameServerResolver() {
		setResolverService(ResolverService.SIMBAD);
	}

	@Override
	public void setNameServer(String resolverServer) {
		nameServer = resolverServer;
		setResolverService(ResolverService.findService(resolverServer));
	}

	@Override
	public String getNameServer() {
		return nameServer;
	}

	@Override
	public void query(String objectName) throws IOException {
		// Resetting first keeps a failed lookup from reporting results left over from an earlier
		// name.
		reset();
		setName(objectName);
		double[] found = new NameServer().lookup(objectName);
		if (found == null) {
			setErrorMessage("The name server " + nameServer + " does not know the source \"" + objectName + "\".");
			fail();
			return;
		}
		// The lookup result holds the right ascension and declination in degrees at 0 and 1, and
		// the velocity in km/s at 2.
		ra = found[0];
		dec = found[1];
		sourceVelocity = Velocity.createVelocity();
		sourceVelocity.getCenterVelocity().setContentAndUnit(found[2], Speed.UNIT_KM_S);
	}
}
