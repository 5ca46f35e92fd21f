package main;

import controller.ElementController;
import controller.MainController;

import elements.StructElement;

import gui.StructPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import languages_de.Messages;

import tools.Elements;

/**
 * Test helper: starts the program as main.Main does and drives it the way a user would, on the
 * event thread.
 */
public final class Gui {

	private Gui() {
	}

	public interface Action {
		void run() throws Exception;
	}

	/** Starts the program once per test JVM. */
	public static void start() throws Exception {
		if (MainController.wnd == null)
			Main.main(new String[0]);
		edt(() -> { });
	}

	public static void edt(Action a) throws Exception {
		call(() -> {
			a.run();
			return null;
		});
	}

	public static <T> T call(Callable<T> c) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> error = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(c.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null)
			throw error.get();
		return result.get();
	}

	/** Runs an action that opens a modal dialog, without waiting for it. */
	public static void later(Action a) {
		SwingUtilities.invokeLater(() -> {
			try {
				a.run();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100; i++) {
			if (call(condition))
				return;
			Thread.sleep(50);
		}
		throw new AssertionError("condition not reached");
	}

	public static JMenuItem item(String key) throws Exception {
		return call(() -> find(MainController.menu, JMenuItem.class,
				m -> !(m instanceof JMenu) && Messages.getString(key).equals(m.getText())));
	}

	/** Clicks the menu bar item with the text of the given message key. */
	public static void menu(String key) throws Exception {
		JMenuItem item = item(key);
		edt(item::doClick);
	}

	/** Depth-first search, menus and their popups included. */
	@SuppressWarnings("unchecked")
	public static <T extends Component> T find(Component c, Class<T> type, Predicate<T> p) {
		if (type.isInstance(c) && p.test((T) c))
			return (T) c;
		Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
				: c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (Component child : children) {
			T t = find(child, type, p);
			if (t != null)
				return t;
		}
		return null;
	}

	/** All components of the given type below c, in order. */
	public static <T extends Component> List<T> all(Component c, Class<T> type) {
		List<T> list = new ArrayList<T>();
		find(c, type, t -> !list.add(t));
		return list;
	}

	/** The visible window (frame or dialog) holding a component of the given type and test. */
	public static <T extends Component> T inWindow(Class<T> type, Predicate<T> p) {
		for (Window w : Window.getWindows()) {
			T t = w.isShowing() ? find(w, type, p) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	/** Waits for a visible button with the given text and clicks it. */
	public static void press(String text) throws Exception {
		waitFor(() -> inWindow(AbstractButton.class, b -> text.equals(b.getText())) != null);
		edt(() -> inWindow(AbstractButton.class, b -> text.equals(b.getText())).doClick());
	}

	/**
	 * Waits for an option pane, types the input (when not null) and presses its button at the
	 * given index (0 = OK or Yes, 1 = No or Cancel); -1 closes its window instead.
	 */
	public static void answer(int button, String input) throws Exception {
		waitFor(() -> inWindow(JOptionPane.class, p -> true) != null);
		edt(() -> {
			JOptionPane pane = inWindow(JOptionPane.class, p -> true);
			if (input != null)
				find(pane, JTextField.class, t -> true).setText(input);
			Window w = SwingUtilities.getWindowAncestor(pane);
			if (button < 0)
				w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
			else
				all(pane, AbstractButton.class).get(button).doClick();
		});
	}

	public static StructPanel panel() {
		return Elements.getSelectedStructPanel();
	}

	public static StructElement el(int i) {
		return ElementController.elements.elementAt(i);
	}

	public static void mouse(int id, int x, int y, int clicks, int button, int modifiers) throws Exception {
		edt(() -> panel().dispatchEvent(new MouseEvent(panel(), id, System.currentTimeMillis(), modifiers, x, y,
				clicks, button == MouseEvent.BUTTON3 && id == MouseEvent.MOUSE_PRESSED, button)));
	}

	/** A left click (press, release, click) at x, y of the diagram. */
	public static void click(int x, int y, int modifiers) throws Exception {
		mouse(MouseEvent.MOUSE_PRESSED, x, y, 1, MouseEvent.BUTTON1, modifiers);
		mouse(MouseEvent.MOUSE_RELEASED, x, y, 1, MouseEvent.BUTTON1, modifiers);
		mouse(MouseEvent.MOUSE_CLICKED, x, y, 1, MouseEvent.BUTTON1, modifiers);
	}

	/** Clicks into the header of an element. */
	public static void click(StructElement e, int modifiers) throws Exception {
		click(e.getX() + 5, e.getY() + 5, modifiers);
	}

	/** Right-presses c at x, y and clicks the item of that text in the popup menu that opens. */
	public static void popup(Component c, int x, int y, String item) throws Exception {
		edt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, y, 1,
				true, MouseEvent.BUTTON3)));
		edt(() -> find(inWindow(JPopupMenu.class, p -> p.isVisible()), JMenuItem.class, m -> item.equals(m.getText()))
				.doClick());
	}

	public static void key(int code, char c, int modifiers) throws Exception {
		edt(() -> panel().dispatchEvent(new KeyEvent(panel(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				modifiers, code, c)));
	}

	public static final int SHIFT = InputEvent.SHIFT_DOWN_MASK;
}
