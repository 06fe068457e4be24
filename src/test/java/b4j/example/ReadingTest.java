/*
 * Sends UDP readings through the stubs/send-reading script and checks how the program shows them,
 * ignores readings under other names, records them by the minute and warns of silence. send gives
 * each reading the next number of a shared counter. It then waits until _label10 starts with that
 * number, so a test reads the labels only after its own reading is shown. tick runs one timer tick
 * on the JavaFX thread, because Fx keeps the timer stopped. All tests share one program, so counts
 * are compared with values read before sending, not with fixed numbers.
 */
package b4j.example;

import static b4j.example.Fx.fx;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class ReadingTest {
	/**
	 * As the expected labels show, these are four triples of frequency, magnitude and calibration
	 * constant, one per channel (10.5, 19.2, 20.1 for the first). After them come 12.5 and -15.2,
	 * which label12 and label14 show as they show Tamb and Sky in file mode, and -60 for label16.
	 */
	private static final String[] READING = {"10.5", "19.2", "20.1", "30.2", "18.4", "20.2", "5.1", "19.9", "20.3", "4.3",
			"20.4", "20.4", "12.5", "-15.2", "-60"};
	private static int seq;

	@BeforeClass
	public static void start() throws Exception {
		Fx.start();
	}

	// Sends a reading with the photometer's stand-in; one under the sensor's own name is waited for
	private static void send(String name, String... values) throws Exception {
		// The program puts this number at the start of label10's text, which is how the wait below
		// knows this reading has arrived.
		String number = Integer.toString(++seq);
		// Needs the basedir system property; without it the script path starts with "null".
		List<String> command = new ArrayList<>(List.of("bash", System.getProperty("basedir") + "/stubs/send-reading", name, number));
		Collections.addAll(command, values);
		// inheritIO sends the script's output to the test's own, and the script must exit with 0.
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
		// A reading under another name is expected to change nothing, so there is nothing to wait
		// for.
		if (name.equals("skymeter1")) {
			Fx.await(() -> fx(() -> main._label10.getText()).startsWith(number + " "), "reading " + number);
		}
	}

	private static String tick() throws Exception {
		return fx(() -> main._timer1_tick());
	}

	@Test
	public void aReadingIsShown() throws Exception {
		// _cbljason is checked only for this send, which is expected to log the reading as a JSON
		// line starting with the name field.
		fx(() -> main._cbljason.setChecked(true));
		send("skymeter1", READING);
		fx(() -> main._cbljason.setChecked(false));
		// Channel C's frequency 20.8 is 30.2 - 5.1 - 4.3, the fourth, seventh and tenth values;
		// label8 shows the sender's address.
		assertEquals("19.2 18.4 19.9 16.9 20.4 10.5 30.2 5.1 20.8 4.3 12.5 -15.2 -60 127.0.0.1", fx(() -> String.join(" ",
				main._label3.getText(), main._label17.getText(), main._label3b.getText(), main._label3c.getText(),
				main._label3d.getText(), main._label2.getText(), main._label18.getText(), main._label2b.getText(),
				main._label2c.getText(), main._label2d.getText(), main._label12.getText(), main._label14.getText(),
				main._label16.getText(), main._label8.getText())));
		assertTrue(Fx.log().stream().anyMatch(line -> line.startsWith("{\"name\":\"skymeter1\"")));
		// Channel C's frequency is ch2 - ch3 - ch4, here none: no magnitude for it
		send("skymeter1", "10.5", "19.2", "20.1", "5", "18.4", "20.2", "5.1", "19.9", "20.3", "4.3", "20.4", "20.4");
		// Here 5 - 5.1 - 4.3 is -4.4, below zero, so both of channel C's labels show 0.
		assertEquals("0 0", fx(() -> main._label2c.getText() + " " + main._label3c.getText()));
	}

	@Test
	public void aReadingUnderAnotherNameIsIgnored() throws Exception {
		int taken = fx(() -> main._mainscount);
		send("other", "1", "7", "1", "1", "7", "1", "1", "7", "1", "1", "7", "1");
		send("skymeter1", READING);
		// Only the skymeter1 send adds to _mainscount, and label3 shows its 19.2, not the 7 from
		// the other name.
		assertEquals(taken + 1, (int) fx(() -> main._mainscount));
		assertEquals("19.2", fx(() -> main._label3.getText()));
	}

	@Test
	public void theFirstMinuteCreatesTheRecordAndTheNextAppends() throws Exception {
		Path csv = Paths.get("skymeter1_rec.csv");
		Files.deleteIfExists(csv);
		send("skymeter1", READING);
		// Loops until the clock's second is below 3, so the ticks below run in the first seconds
		// of a minute.
		while (LocalTime.now().getSecond() >= 3) {
			Thread.sleep(200);
		}
		fx(() -> main._cmin = 60);
		tick();
		List<String> lines = Files.readAllLines(csv);
		// The first record only creates the file with two header lines: the sensor name with its
		// UTC offset, then the four calibration constants 20.1 to 20.4, tab-separated.
		assertEquals(2, lines.size());
		assertTrue(lines.get(0).startsWith("# TESS-4C: skymeter1, Time: UTC + "));
		assertEquals("# Calibration: \t\tCI-1= 20.1\t\t20.2\t\t20.3\t\t20.4\t", lines.get(1));
		int records = fx(() -> main._total);
		// Only the second value changes, from 19.2 to 18.6, so that magnitude can be found in the
		// line this record appends.
		send("skymeter1", "10.5", "18.6", "20.1", "30.2", "18.4", "20.2", "5.1", "19.9", "20.3", "4.3", "20.4", "20.4");
		fx(() -> main._cmin = 60);
		tick();
		lines = Files.readAllLines(csv);
		assertEquals(3, lines.size());
		// The appended line splits into 14 tab-separated fields, and field 3 holds 18.6 from this
		// reading.
		String[] averages = lines.get(2).split("\t");
		assertEquals(14, averages.length);
		assertEquals("18.6", averages[3]);
		// _total is read before the second record, and the Records label must show one more.
		assertEquals("Records: " + (records + 1), fx(() -> main._lrecords.getText()));
	}

	@Test
	public void silenceIsWarnedOnce() throws Exception {
		send("skymeter1", READING);
		// The log is cleared first, so the count below covers only these 25 ticks.
		fx(() -> main._listview1.getItems().Clear());
		for (int i = 0; i < 25; i++) {
			tick();
		}
		// 25 ticks with no new reading must log the warning exactly once, not once per tick.
		assertEquals(1, Collections.frequency(Fx.log(), "No new msg received, waiting for sensor."));
	}
}
