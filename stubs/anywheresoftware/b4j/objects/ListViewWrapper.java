// Stand-in for the runtime that main.java calls: a list view and its items.
package anywheresoftware.b4j.objects;

import java.util.List;

import javafx.scene.control.ListView;

public class ListViewWrapper extends NodeWrapper {
	@SuppressWarnings("unchecked")
	public Items getItems() {
		return new Items(((ListView<Object>) node).getItems());
	}

	public static class Items {
		private final List<Object> list;

		Items(List<Object> list) {
			this.list = list;
		}

		public void Add(Object item) {
			list.add(item);
		}

		public void Clear() {
			list.clear();
		}
	}
}
