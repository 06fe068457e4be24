/*
 * Checks the program's file mode, in which a timer tick reads its reading from tess.xml in the
 * working folder. writeTess builds the file with Sec and Mag as the parts each test varies. Fx
 * stops the timer at startup, so the tests call _timer1_tick themselves. The file is deleted after
 * each test because every test class in the JVM shares one program.
 */
package b4j.example;

import static b4j.example.Fx.fx;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class FileModeTest {
	private static final Path TESS = Paths.get("tess.xml");

	@BeforeClass
	public static void start() throws Exception {
		Fx.start();
	}

	@After
	public void leaveFileMode() throws Exception {
		Files.deleteIfExists(TESS);
	}

	private static void writeTess(int sec, String mag) throws Exception {
		Files.writeString(TESS, "<name>skymeter1</name><Sec>" + sec + "</Sec><Frec>1.234</Frec><Mag>" + mag
				+ "</Mag><Tamb>12.5</Tamb><Sky>-15.2</Sky>\n<Lat>40.41</Lat><Lon>-3.70</Lon><Time>21:30:00</Time><Date>2026/12/16</Date>\n");
	}

	@Test
	public void aTickShowsTessXmlAndFollowsAnEdit() throws Exception {
		fx(() -> main._mpub = 1000);
		writeTess(12, "20.15");
		fx(() -> main._timer1_tick());
		// The labels are joined with single spaces; the position label keeps its own inner
		// spacing, and -3.70 from the file shows as -3.7.
		assertEquals("1.234 20.15 12.5 -15.2 12 LAT: 40.41    LON: -3.7 21:30:00   2026/12/16 skymeter1", fx(() -> String.join(" ",
				main._label2.getText(), main._label3.getText(), main._label12.getText(), main._label14.getText(),
				main._label10.getText(), main._laltaz.getText(), main._ltime.getText(), main._sensorname)));
		// Changing Sec from 12 to 13 and Mag to 21.03 shows that the next tick reads the edited
		// file again.
		writeTess(13, "21.03");
		fx(() -> main._timer1_tick());
		assertEquals("21.03 13", fx(() -> main._label3.getText() + " " + main._label10.getText()));
	}

	@Test
	public void aNewReadingConnectsToTheBrokerOrFails() throws Exception {
		fx(() -> {
			main._mpub = 0;
			main._mqtt_connected = false;
			main._mqtt_server_local = "127.0.0.2";
		});
		writeTess(1, "20.15");
		fx(() -> main._timer1_tick());
		// The connect result comes back from the MQTT client's thread and is logged later, so the
		// log is polled until the line appears.
		Fx.await(() -> Fx.log().contains("MQTT connection FAIL"), "MQTT connection FAIL");
		fx(() -> main._mqtt_server_local = "127.0.0.1");
		// Sec changes from 1 to 2, so this tick sees a new reading and tries to connect again.
		writeTess(2, "20.15");
		fx(() -> main._timer1_tick());
		// To pass, this needs an MQTT broker listening on 127.0.0.1.
		Fx.await(() -> Fx.log().contains("MQTT connection OK"), "MQTT connection OK");
		assertTrue(Fx.log().contains("Trying to connect to 127.0.0.1"));
	}
}
