/*
 * Checks the running program's startup state, what its buttons and labels do, and how it handles
 * its UDP port. Each test works on the program's views through Fx: fx runs code on the JavaFX
 * thread, click sends a mouse click, and Fx.log reads the log list view. Every test class in the
 * JVM shares one program, so log lines left by one test can be seen by the next. The last test
 * runs a second JVM, whose bind of UDP 2255 must fail while this one holds the port.
 */
package b4j.example;

import static b4j.example.Fx.click;
import static b4j.example.Fx.fx;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import javafx.scene.control.Button;
import javafx.stage.Stage;

public class AppTest {
	@BeforeClass
	public static void start() throws Exception {
		Fx.start();
	}

	@Test
	public void startOpensTheWindowWithTheSensorNameAndListens() throws Exception {
		// The form has no handle in the test, so the title is read from the stage that holds the
		// log list view.
		assertEquals("TESS-4C 1.01", fx(() -> ((Stage) main._listview1.getObject().getScene().getWindow()).getTitle()));
		assertEquals("skymeter1", fx(() -> main._tfnsensor1.getText()));
		// startLog is the log as it was just after startup, so this line still counts after a test
		// clears the log.
		assertTrue(Fx.startLog.contains("  Listening port UDP 2255"));
	}

	@Test
	public void button1ClearsTheLog() throws Exception {
		fx(() -> main._listview1.getItems().Add("line"));
		click("Button1");
		assertTrue(Fx.log().isEmpty());
	}

	@Test
	public void tnsensorClearsTheReadingLabels() throws Exception {
		fx(() -> {
			main._label2.setText("1.5");
			main._label8.setText("127.0.0.1");
			main._ltime.setText("12:00:00");
		});
		click("tnsensor");
		assertEquals("", fx(() -> main._label2.getText() + main._label8.getText() + main._ltime.getText()));
	}

	@Test
	public void button2AndLabel8LoadTheSensorPage() throws Exception {
		List<String> requests = new CopyOnWriteArrayList<>();
		// Listens on loopback port 80, the default HTTP port, so a URL without a port reaches it;
		// the handler records each request URI and answers 200 with no body.
		HttpServer sensorPage = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		sensorPage.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().toString());
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		sensorPage.start();
		try {
			fx(() -> {
				// _hostr is set in the same JavaFX task as fire(), so Button2 builds its URL from
				// 127.0.0.1.
				main._hostr = "127.0.0.1";
				((Button) Fx.view("Button2")).fire();
			});
			Fx.await(() -> requests.size() == 1, "Button2's request");
			// Java source doubles each backslash, so the log line expected here holds two
			// backslashes after "http:".
			assertTrue(Fx.log().contains("http:\\\\127.0.0.1"));
			fx(() -> main._label8.setText("127.0.0.1"));
			click("Label8");
			Fx.await(() -> requests.size() == 2, "Label8's request");
		} finally {
			// Stopping in finally frees port 80 even when an await times out.
			sensorPage.stop(0);
		}
	}

	@Test
	public void aSecondProgramFindsThePortInUse() throws Exception {
		// Runs Fx.main in a new JVM with the same java binary and classpath, so that JVM launches
		// a second program.
		Process second = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), "b4j.example.Fx").redirectErrorStream(true).start();
		assertTrue(second.waitFor(60, TimeUnit.SECONDS));
		String output = new String(second.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// The output is passed as the assertion message, so a failure shows what the second
		// program printed.
		assertTrue(output, output.contains("Error. The socket UDP 2255 is already in use."));
	}
}
