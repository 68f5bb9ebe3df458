/*
 * Checks MobileIdentification's public entry points under Robolectric. A blank seed, a null key
 * part or a null password each makes a call return null. Complete input returns a map that holds
 * the ciphered key. Every call uses the same empty field array.
 */
package br.com.garbelor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.garbelor.machineidentificator.entities.FieldBean;
import br.com.garbelor.machineidentificator.gbaslib.util.DefaultSolutionConfigurator;
import br.com.garbelor.machineidentificator.gbaslib.util.ISolutionConfigurator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MobileIdentificationTest {
	private static final FieldBean[] FIELDS = {};
	private ISolutionConfigurator configurator;

	@Before
	public void initialize() {
		// Runs before each test, ahead of any identification call.
		MobileIdentification.initialize(RuntimeEnvironment.getApplication());
		configurator = new DefaultSolutionConfigurator(RuntimeEnvironment.getApplication());
	}

	@Test
	public void invalidInputGivesNull() {
		// A seed of a single space is rejected like the null arguments below, so a seed made only
		// of whitespace is not accepted.
		assertNull(MobileIdentification.getCipheredFunction10AndSymmetricKey(" ", "A", "B", "C", "D", "pw", FIELDS));
		assertNull(MobileIdentification.getFunction10AndCipheredKeyUsingSeed("s33d", "A", null, "C", "D", "pw", FIELDS, configurator));
		assertNull(MobileIdentification.getFunction10AndCipheredKeyUsingSeed("s33d", "A", "B", "C", "D", null, FIELDS, configurator, "30"));
	}

	@Test
	public void validInputGivesTheNativeMap() {
		assertTrue(MobileIdentification.getCipheredFunction10AndSymmetricKey("s33d", "A", "B", "C", "D", "pw", FIELDS)
				.containsKey(MobileIdentification.CIPHERED_KEY));
		assertTrue(MobileIdentification.getFunction10AndCipheredKeyUsingSeed("s33d", "A", "B", "C", "D", "pw", FIELDS, null)
				.containsKey(MobileIdentification.CIPHERED_KEY));
		// The trailing argument "" shows that an empty function version is still accepted, as is
		// the null configurator in the call above.
		assertTrue(MobileIdentification.getFunction10AndCipheredKeyUsingSeed("s33d", "A", "B", "C", "D", "pw", FIELDS, configurator, "")
				.containsKey(MobileIdentification.CIPHERED_KEY));
	}
}
