/*
 * Manages the small icon buttons that appear over an element while the pointer hovers it, and the
 * actions they trigger. Each instance belongs to one element: handleMouseOverEvent adds
 * adjust-height, optimize and minimize-height buttons to the shared ElementController.buttons
 * collection and remembers them, and removeButtons takes them out again. The static methods draw
 * every shared button, map a mouse point to a button's iteration index and run the action named by
 * that button's icon description. checkMouseOverEvents fires onMouseOver and onMouseExit on
 * visible elements as the pointer crosses them.
 */
package tools;

import controller.ElementController;
import controller.MainController;

import elements.CaseStructure;
import elements.Decision;
import elements.DoUntilCondition;
import elements.ElementInterface;
import elements.StructElement;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;

import listener.MouseMotionhandler;

public class ElementMouseOverEvent {

	public static boolean eventsEnabled = true;

	private StructElement element;

	/**
	 * Holds only the pairs this instance got accepted into the shared collection, so removeButtons
	 * leaves other elements' buttons in place.
	 */
	private Vector<Pair<ImageIcon, Rectangle>> addedPairs = new Vector<Pair<ImageIcon, Rectangle>>();
	private Pair<ImageIcon, Rectangle> adjustHeight;
	private Pair<ImageIcon, Rectangle> optimize;
	private Pair<ImageIcon, Rectangle> minimizeHeight;

	public ElementMouseOverEvent(StructElement e) {
		this.element = e;
	}

	public void handleMouseOverEvent() {
		this.handleMouseOverEvent(this.element.getY());
	}

	/**
	 * The y argument sets the buttons' vertical position, and all three sit at x = element x +
	 * width − (15 + thickness): for example 100 + 200 − 17 = 283 with a thickness of 2.
	 */
	public void handleMouseOverEvent(int y) {
		Vector<StructElement> subVec = Elements.getVector(ElementController.elements, element);

		// adjustHeight button
		if(subVec != null) {
			// The adjust-height button needs the element to be nested inside a structure, last in
			// its vector, and not already reaching the bottom of the enclosing decision or case.
			if(subVec != ElementController.elements)
				if(subVec.indexOf(element) == subVec.size() - 1)
					if (isAdjustable(element)) {
						ImageIcon icon = new ImageIcon(this.getClass().getClassLoader().getResource("img/adjustHeight.png")); //$NON-NLS-1$
						icon.setDescription("adjustHeight");
						Rectangle size = new Rectangle(element.getX() + element.getWidth() - (15 + MainController.thickness), y, 16, 14);

						Pair<ImageIcon, Rectangle> tmpPair = new Pair<ImageIcon, Rectangle>(icon, size);
						if (ElementController.buttons.add(tmpPair)) {
							this.addedPairs.add(tmpPair);
							this.adjustHeight = tmpPair;
						}
					}
		}

		// optimize button
		if(this.element == ElementController.elements.elementAt(0))
			if(isOptimized(this.element)) {
				// Offered only for the first top-level element, and only when isOptimized finds no
				// element of its vector at full width.
				ImageIcon icon = new ImageIcon(this.getClass().getClassLoader().getResource("img/optimize.png")); //$NON-NLS-1$
				icon.setDescription("optimize");
				Rectangle size = new Rectangle(
						element.getX() + element.getWidth() - (15 + MainController.thickness),
						y,
						16, 16);

				Pair<ImageIcon, Rectangle> tmpPair = new Pair<ImageIcon, Rectangle>(icon, size);
				if(ElementController.buttons.add(tmpPair)) {
					this.addedPairs.add(tmpPair);
					this.optimize = tmpPair;
				}
			}

		// minimize button
		if(!minimalHeight(this.element)) {
			ImageIcon icon = new ImageIcon(this.getClass().getClassLoader().getResource("img/minimizeHeight.png")); //$NON-NLS-1$
			icon.setDescription("minimizeHeight");
			int position = 0;
			// Shifted 16 pixels down whenever the shared collection already holds any button,
			// whether from this element or another.
			if(ElementController.buttons.size() > 0)
				position = 16;
			Rectangle size = new Rectangle(
					element.getX() + element.getWidth() - (15 + MainController.thickness),
					y + position, 16, 16);

			Pair<ImageIcon, Rectangle> tmpPair = new Pair<ImageIcon, Rectangle>(icon, size);
			if(ElementController.buttons.add(tmpPair)) {
				this.addedPairs.add(tmpPair);
				this.minimizeHeight = tmpPair;
			}
		}
	}

	public void removeButtons() {
		for(int i = 0; i < this.addedPairs.size(); i++)
			ElementController.buttons.remove(this.addedPairs.elementAt(i));
		this.addedPairs.removeAllElements();
	}

	public static void drawAllButtons(Graphics g) {
		for(int i = 0; i < ElementController.buttons.size(); i++) {

			Iterator<Pair<ImageIcon, Rectangle>> it = ElementController.buttons.iterator();
			while(it.hasNext()) {
				Pair<ImageIcon, Rectangle> current = it.next();
				// Each icon is painted at the top-left corner of its rectangle.
				current.getFirst().paintIcon(null, g, current.getSecond().x, current.getSecond().y);
			}
		}
	}

	public static int getClickedButtonPos(MouseEvent ev) {
		int i = 0;
		Iterator<Pair<ImageIcon, Rectangle>> it = ElementController.buttons.iterator();
		while(it.hasNext()) {
			Pair<ImageIcon, Rectangle> current = it.next();
			// Edges are excluded, so a button at x=283 with width 16 responds to x from 284 to
			// 298. The returned index follows the collection's iteration order, which
			// onButtonClick walks again to find the same button.
			if(		ev.getX() > current.getSecond().x &&
					ev.getX() < current.getSecond().x + current.getSecond().width &&
					ev.getY() > current.getSecond().y &&
					ev.getY() < (current.getSecond().y + current.getSecond().height))
				return i;
			i++;
		}
		return -1;
	}

	public static void onButtonClick(int buttonPos, StructElement element) {
		int i = 0;
		Iterator<Pair<ImageIcon, Rectangle>> it = ElementController.buttons.iterator();
		while(it.hasNext()) {
			Pair<ImageIcon, Rectangle> current = it.next();

			if(i == buttonPos) {
				// The icon description set in handleMouseOverEvent selects the action.
				if(current.getFirst().getDescription().equals("adjustHeight")) //$NON-NLS-1$
					ElementMouseOverEvent.adjustElementHeight(element);
				else if(current.getFirst().getDescription().equals("optimize")) //$NON-NLS-1$
					ElementMouseOverEvent.optimizeElement(element);
				else if(current.getFirst().getDescription().equals("minimizeHeight")) //$NON-NLS-1$
					ElementMouseOverEvent.minimizeElementHeight(element);

				// The clicked button is removed from the shared collection after its action runs.
				it.remove();
			}

			i++;
		}
	}


	public static void optimizeElement(StructElement element) {
		Vector<StructElement> vec = Elements.getVector(ElementController.elements, element);
		// Every element of the containing vector is set to its getMaxScale width before the widths
		// are reconciled.
		for(int i = 0; i < vec.size(); i++)
			vec.elementAt(i).setWidth(vec.elementAt(i).getMaxScale());
		Elements.adjustWidth(vec);
		Elements.adjustElements();
	}

	public static boolean adjustElementHeight(StructElement element) {

		StructElement superElement = Elements.getSuperElement(element, ElementController.elements);

		if(superElement == null)
			return false;

		Vector<Vector<StructElement>> ve = ((ElementInterface)superElement).getVectors();

		boolean flag_last_element = false;

		if(ve != null) {
			for(int i = 0; i < ve.size(); i++) {
				// For a structure with several vectors it is enough for the element to be last in
				// one of them; otherwise the height stays unchanged.
				if(Elements.getPosOfElement(element, ve.elementAt(i)) == ve.elementAt(i).size() - 1)
					flag_last_element = true;
			}

			if(!flag_last_element)
				return false;
		}

		// The element is stretched to the enclosing element's bottom: super y 100, height 200 and
		// element y 220 give 80. For a DoUntilCondition the header height is also subtracted, so a
		// header of 20 gives 60.
		int newHeight = superElement.getY() + superElement.getHeight();
		if(superElement instanceof DoUntilCondition)
			newHeight -= (element.getY() + superElement.getHeaderHeight());
		else
			newHeight -= element.getY();

		element.setHeight(newHeight);
		Elements.adjustElements();

		return true;
	}

	public static void minimizeElementHeight(StructElement e) {
		// The height returns to the element's maximum, then the whole tab's heights and positions
		// are recomputed.
		e.setHeight(e.getMaxHeight());

		Elements.adjustHeight(ElementController.elements);
		Elements.adjustElements();
	}

	public static boolean isAdjustable(StructElement element) {

		StructElement last = Elements.getSuperElement(element, ElementController.elements);
		if(last == null)
			return false;
		// Only decisions and case structures qualify, compared by simple class name.
		if(!last.getType().equals(Decision.class.getSimpleName()) && !last.getType().equals(CaseStructure.class.getSimpleName()))
			return false;

		if(last != null) {
			int newHeight = last.getY() + last.getHeight();
			newHeight -= element.getY();

			// An element that already reaches the bottom gets no button: super y 100, height 200
			// and element y 220 with height 80 fill the space exactly.
			if(newHeight == element.getHeight())
				return false;
			return true;
		}
		return false;
	}

	private boolean minimalHeight(StructElement e) {
		// With a minimum header height of -1, the total height is compared with the maximum
		// height; otherwise the header height is compared with its minimum.
		if(((ElementInterface)e).getMinimumHeaderHeight() == -1) {
			// Dynamisch anpassen
			if(e.getHeight() == e.getMaxHeight())
				return true;
			else
				return false;
		} else {
			if(e.getHeaderHeight() == ((ElementInterface)e).getMinimumHeaderHeight())
				return true;
			else
				return false;
		}
	}

	private boolean isOptimized(StructElement e) {
		// Looks at the vector of this.element and returns true only when no element in it already
		// has a width equal to getMaxScale.
		Vector<StructElement> vec = Elements.getVector(ElementController.elements, this.element);
		for(int i = 0; i < vec.size(); i++)
			if(vec.elementAt(i).getWidth() == vec.elementAt(i).getMaxScale())
				return false;
		return true;
	}

	/* Mouse Over */
	public static void checkMouseOverEvents(MouseEvent e) {
		Vector<StructElement> all = Elements.getAllElements(ElementController.elements);
		for(int i = 0; i < all.size(); i++) {

			// Elements outside the visible area are skipped and keep their stored hover state.
			if(GuiTools.isVisible(all.elementAt(i).getCoords())) {
				if(MouseMotionhandler.isClicked(all.elementAt(i), e.getPoint())) {
					// The stored state makes onMouseOver and onMouseExit fire once per crossing,
					// not on every mouse move.
					if(!all.elementAt(i).getMouseOverState()) {
						((ElementInterface)all.elementAt(i)).onMouseOver();
						all.elementAt(i).setMouseOverState(true);
					}
				} else {
					if(all.elementAt(i).getMouseOverState()) {
						((ElementInterface)all.elementAt(i)).onMouseExit();
						all.elementAt(i).setMouseOverState(false);
					}
				}
			}
		}
		// Calls GuiTools.updateStructPanel after every check, whether or not any hover state
		// changed.
		GuiTools.updateStructPanel();
	}
}
