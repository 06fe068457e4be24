/*
 * start launches the JavaFX application on a daemon thread and polls until the log list view's
 * window is showing. Then it stops the timer and keeps the startup log; the started flag makes
 * later calls return at once. fx sends a callable or runnable through Platform.runLater and blocks
 * for its result, so test threads touch views only through it. await instead polls a condition on
 * the test thread. view finds a node by id in the window's scene, click fires a mouse click at it,
 * and log copies the list view's items as strings.
 */
package b4j.example;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Application;
import javafx.application.Platform;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.ListView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

// Test helper: starts the program once a JVM as its launcher does, and works its views on the JavaFX thread.
// Run as a program, it is a second copy of the program that prints its log once started.
public class Fx {
	/**
	 * Test classes in one JVM share a single launch, because Application.launch may run only once
	 * per JVM.
	 */
	private static boolean started;
	public static List<String> startLog;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println(startLog);
		System.exit(0);
	}

	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		started = true;
		Thread launcher = new Thread(() -> Application.launch(main.class));
		launcher.setDaemon(true);
		launcher.start();
		// _listview1 and its node stay null until the layout has loaded and bound its views, so
		// the loop waits up to 30 s for the window to show.
		long end = System.currentTimeMillis() + 30000;
		while (main._listview1 == null || main._listview1.getObject() == null
				|| !main._listview1.getObject().getScene().getWindow().isShowing()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the window did not open");
			}
			Thread.sleep(50);
		}
		// the tests tick the timer themselves
		fx(() -> main._timer1.setEnabled(false));
		// Taken before any test runs, so the startup lines survive later clears of the log.
		startLog = log();
	}

	public static <T> T fx(Callable<T> code) throws Exception {
		FutureTask<T> task = new FutureTask<>(code);
		Platform.runLater(task);
		// Waits at most 10 s; a timeout reaches the caller as a TimeoutException, and an exception
		// thrown by code reaches it as an ExecutionException.
		return task.get(10, TimeUnit.SECONDS);
	}

	public static void fx(Runnable code) throws Exception {
		fx(Executors.callable(code));
	}

	public static void await(Callable<Boolean> condition, String what) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// The condition runs on the test thread, so a condition that reads views must wrap them in
		// fx itself, as ReadingTest.send does.
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(50);
		}
	}

	public static List<String> log() throws Exception {
		return fx(() -> {
			List<String> lines = new ArrayList<>();
			((ListView<?>) main._listview1.getObject()).getItems().forEach(item -> lines.add(String.valueOf(item)));
			return lines;
		});
	}

	public static Node view(String id) {
		// lookup takes a CSS selector, hence the "#", and gives null when no node has that id.
		return main._listview1.getObject().getScene().lookup("#" + id);
	}

	public static void click(String id) throws Exception {
		// Sends one primary click, marked synthesized, at 0,0. It is fired straight at the node,
		// so it reaches the node's onMouseClicked handler but does not fire a button's action; the
		// Button2 test calls fire() for that.
		fx(() -> Event.fireEvent(view(id), new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
				false, false, false, false, true, false, false, true, false, false, null)));
	}
}
