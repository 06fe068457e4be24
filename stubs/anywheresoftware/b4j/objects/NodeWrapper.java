// Stand-in for the runtime that main.java calls: a view that a layout binds to a global.
package anywheresoftware.b4j.objects;

import javafx.scene.Node;

public class NodeWrapper {
	protected Node node;

	public Node getObject() {
		return node;
	}

	public void setObject(Node node) {
		this.node = node;
	}

	// What a <view>_mouseclicked sub receives
	public static class MouseEventWrapper {
	}
}
