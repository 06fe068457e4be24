// Stand-in for the runtime that main.java calls: raises <name>_tick on the JavaFX thread.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.util.Duration;

public class Timer {
	private Timeline timeline;

	public void Initialize(BA ba, String eventName, long interval) {
		String event = eventName + "_tick";
		timeline = new Timeline(new KeyFrame(Duration.millis(interval), e -> ba.raiseEvent(this, event)));
		timeline.setCycleCount(Animation.INDEFINITE);
	}

	public void setEnabled(boolean enabled) {
		if (enabled) {
			timeline.play();
		} else {
			timeline.stop();
		}
	}
}
