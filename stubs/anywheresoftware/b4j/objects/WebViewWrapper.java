// Stand-in for the runtime that main.java calls: a web view.
package anywheresoftware.b4j.objects;

import javafx.scene.web.WebView;

public class WebViewWrapper extends NodeWrapper {
	public void LoadUrl(String url) {
		((WebView) node).getEngine().load(url);
	}
}
