/*
 * Turns clicks on a symbol panel's buttons into insertions of new structure elements into the
 * shared element tree held in ElementController.elements. Each button pair adds one element kind:
 * the plain button inserts at the clicked element's position, and the "_up" button inserts one
 * place earlier. If no element is marked as clicked, either button appends the new element to the
 * end of the top-level vector instead. The listener holds no state except the panel whose buttons
 * it compares against the event source.
 */
package listener;

import controller.ElementController;

import elements.StructElement;

import interfaces.AddBreak;
import interfaces.AddCall;
import interfaces.AddCaseStructure;
import interfaces.AddDecision;
import interfaces.AddDoUntilCondition;
import interfaces.AddDoWhileCondition;
import interfaces.AddEndlessLoop;
import interfaces.AddInstruction;
import interfaces.StructSymbolpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import tools.Elements;

public class Symbol_ActionListener implements ActionListener
{
	/**
	 * Panel whose button fields are compared by reference with the event source to pick the
	 * element kind to insert; it must be the same panel instance that registered this listener, or
	 * no branch matches.
	 */
	private StructSymbolpanel symbol;
	
	public Symbol_ActionListener(StructSymbolpanel symbol)
	{
		this.symbol = symbol;
	}
	
	/**
	 * Every branch follows one pattern: check for a clicked element, find the vector that holds
	 * it, and insert into that vector at a position taken from it. A source that matches no button
	 * falls through without changing anything.
	 */
	public void actionPerformed(ActionEvent e) 
	{
		// Built once per event and used only for the "is anything clicked" test, so a click
		// anywhere in the tree can be detected.
		Vector<StructElement> all_elements = Elements.getAllElements(ElementController.elements);
		// statements
		if(e.getSource() == symbol.statement) 
		{
			// A result of -1 means no clicked element was found, so the new instruction goes to
			// the end of ElementController.elements.
			if(Elements.getPosClickedElement(all_elements) == -1)
				AddInstruction.addToLastPosition(ElementController.elements);
			else
			{
				StructElement clicked_element = Elements.getClickedElement(all_elements);
				// The clicked element may sit in a vector other than the top-level one, so the
				// insertion target is the vector that Elements.getVector returns for it.
				Vector<StructElement> clicked_vector = Elements.getVector(ElementController.elements, clicked_element);
				// The position is looked up again in clicked_vector rather than reused from
				// all_elements, because insertAt indexes into clicked_vector. For example, an
				// element shown at index 2 of all_elements can be at index 0 of its own vector.
				AddInstruction.insertAt(Elements.getPosClickedElement(clicked_vector), clicked_vector);
			}
		}
		else if(e.getSource() == symbol.statement_up) 
		{
			if(Elements.getPosClickedElement(all_elements) == -1)
				AddInstruction.addToLastPosition(ElementController.elements);
			else
			{
				StructElement clicked_element = Elements.getClickedElement(all_elements);
				Vector<StructElement> clicked_vector = Elements.getVector(ElementController.elements, clicked_element);
				try
				{	
					// The index passed is one less than the clicked position: a clicked position
					// of 3 gives 2. Any ArrayIndexOutOfBoundsException from insertAt is caught and
					// dropped, so the click then changes nothing further here.
					AddInstruction.insertAt(Elements.getPosClickedElement(clicked_vector)-1, clicked_vector);
				} 
				catch(ArrayIndexOutOfBoundsException erre) 
				{
				}
			}
		}
		// if-Struktur
		else if(e.getSource() == symbol.ifstatement)
		{
			// The decision buttons use the same no-click test and append a decision at the end of
			// the top-level vector.
			if(Elements.getPosClickedElement(all_elements) == -1)
				AddDecision.addToLastPosition(ElementController.elements);
			else
			{
				StructElement clicked_element = Elements.getClickedElement(all_elements);
				Vector<StructElement> clicked_vector = Elements.getVector(ElementController.elements, clicked_element);
				AddDecision.insertAt(Elements.getPosClickedElement(clicked_vector), clicked_vector);
			}
		}
		else if(e.getSource() == symbol.ifstatement_up)
		{
			if(Elements.getPosClickedElement(all_elements) == -1)
				AddDecision.addToLastPosition(ElementController.elements);
			else
			{
				StructElement clicked_element = Elements.getClickedElement(all_elements);
				Vector<StructElement> clicked_vector = Elements.getVector(ElementController.elements, clicked_element);
				try
				{	
					// The decision is inserted one place before the clicked position; an
					// out-of-range index is silenced the same way as for instructions.
					AddDecision.insertAt(Elements.getPosClickedElement(clicked_vector)-1, clicked_vector);
				} 
				catch(ArrayIndexOutOfBoundsException erre) 
				{
				}
			}
		}
		// Kopfschleife
		else if(e.getSource() == symbol.toploop)
		{
			// The top-loop button goes through AddDoWhileCondition, appending when nothing is
			// clicked.
			if(Elements.getPosClickedElement(all_elements) == -1)
				AddDoWhileCondition.addToLastPosition(ElementController.elements);
			else
			{
				StructElement clicked_element = Elements.getClickedElement(all_elements);
				Vector<StructElement> clicked_vector = Elements.getVector(ElementController.elements, clicked_element);
				AddDoWhileCondition.insertAt(Elements.getPosClickedElement(clicked_vector), clicked_vector);
			}
		}
		else if(e.getSource() == symbol.toploop_up)
		{
			if(Elements.getPosClickedElement(all_elements) == -1)
				AddDoWhileCondition.addToLastPosition(ElementController.elements);
			else
			{
				StructElement clicked_element = Elements.getClickedElement(all_elements);
				Vector<StructElement> clicked_vector = Elements.getVector(ElementController.elements, clicked_element);
				try
				{	
					// The top loop goes one index before the clicked position, e.g. 5 becomes 4;
					// out-of-range failures are swallowed.
					AddDoWhileCondition.insertAt(Elements.getPosClickedElement(clicked_vector)-1, clicked_vector);
				} 
				catch(ArrayIndexOutOfBoundsException erre) 
				{
				}
			}
		}
		// Fussschleife
		else if(e.getSource() == symbol.bottomloop) 
		{
			// The bottom-loop button goes through AddDoUntilCondition.
			if(Elements.getPosClickedElement(all_elements) == -1)
				AddDoUntilCondition.addToLastPosition(ElementController.elements);
			else
			{
				StructElement clicked_element = Elements.getClickedElement(all_elements);
				Vector<StructElement> clicked_vector = Elements.getVector(ElementController.elements, clicked_element);
				AddDoUntilCondition.insertAt(Elements.getPosClickedElement(clicked_vector), clicked_vector);
			}
		}
		else if(e.getSource() == symbol.bottomloop_up) 
		{
			if(Elements.getPosClickedElement(all_elements) == -1)
				AddDoUntilCondition.addToLastPosition(ElementController.elements);
			else
			{
				StructElement clicked_element = Elements.getClickedElement(all_elements);
				Vector<StructElement> clicked_vector = Elements.getVector(ElementController.elements, clicked_element);
				try
				{	
					// Same one-earlier index and swallowed exception as the other "_up" branches.
					AddDoUntilCondition.insertAt(Elements.getPosClickedElement(clicked_vector)-1, clicked_vector);
				} 
				catch(ArrayIndexOutOfBoundsException erre) 
				{
				}
			}
		}
		// switch-Struktur
		else if(e.getSource() == symbol.sw)
		{
			// The switch buttons insert a case structure through AddCaseStructure.
			if(Elements.getPosClickedElement(all_elements) == -1)
				AddCaseStructure.addToLastPosition(ElementController.elements);
			else
			{
				StructElement clicked_element = Elements.getClickedElement(all_elements);
				Vector<StructElement> clicked_vector = Elements.getVector(ElementController.elements, clicked_element);
				AddCaseStructure.insertAt(Elements.getPosClickedElement(clicked_vector), clicked_vector);
			}
		}
		else if(e.getSource() == symbol.sw_up)
		{
			if(Elements.getPosClickedElement(all_elements) == -1)
				AddCaseStructure.addToLastPosition(ElementController.elements);
			else
			{
				StructElement clicked_element = Elements.getClickedElement(all_elements);
				Vector<StructElement> clicked_vector = Elements.getVector(ElementController.elements, clicked_element);
				try
				{	
					// The case structure goes one position before the clicked element, with
					// out-of-range failures caught.
					AddCaseStructure.insertAt(Elements.getPosClickedElement(clicked_vector)-1, clicked_vector);
				} 
				catch(ArrayIndexOutOfBoundsException erre) 
				{
				}
			}
		}
		// Call
		else if(e.getSource() == symbol.call) 
		{
			// The call buttons insert through AddCall.
			if(Elements.getPosClickedElement(all_elements) == -1)
				AddCall.addToLastPosition(ElementController.elements);
			else
			{
				StructElement clicked_element = Elements.getClickedElement(all_elements);
				Vector<StructElement> clicked_vector = Elements.getVector(ElementController.elements, clicked_element);
				AddCall.insertAt(Elements.getPosClickedElement(clicked_vector), clicked_vector);
			}
		}
		else if(e.getSource() == symbol.call_up) 
		{
			if(Elements.getPosClickedElement(all_elements) == -1)
				AddCall.addToLastPosition(ElementController.elements);
			else
			{
				StructElement clicked_element = Elements.getClickedElement(all_elements);
				Vector<StructElement> clicked_vector = Elements.getVector(ElementController.elements, clicked_element);
				try
				{	
					// The call is inserted at the clicked position minus one.
					AddCall.insertAt(Elements.getPosClickedElement(clicked_vector)-1, clicked_vector);
				} 
				catch(ArrayIndexOutOfBoundsException erre) 
				{
				}
			}
		}
		// break, endlessloop
		else if(e.getSource() == symbol.br) 
		{
			// The break buttons insert through AddBreak.
			if(Elements.getPosClickedElement(all_elements) == -1)
				AddBreak.addToLastPosition(ElementController.elements);
			else
			{
				StructElement clicked_element = Elements.getClickedElement(all_elements);
				Vector<StructElement> clicked_vector = Elements.getVector(ElementController.elements, clicked_element);
				AddBreak.insertAt(Elements.getPosClickedElement(clicked_vector), clicked_vector);
			}
		}
		else if(e.getSource() == symbol.br_up) 
		{
			if(Elements.getPosClickedElement(all_elements) == -1)
				AddBreak.addToLastPosition(ElementController.elements);
			else
			{
				StructElement clicked_element = Elements.getClickedElement(all_elements);
				Vector<StructElement> clicked_vector = Elements.getVector(ElementController.elements, clicked_element);
				try
				{	
					// The break is inserted at the clicked position minus one.
					AddBreak.insertAt(Elements.getPosClickedElement(clicked_vector)-1, clicked_vector);
				} 
				catch(ArrayIndexOutOfBoundsException erre) 
				{
				}
			}
		}
		else if(e.getSource() == symbol.endlessloop) 
		{
			// The endless-loop buttons insert through AddEndlessLoop.
			if(Elements.getPosClickedElement(all_elements) == -1)
				AddEndlessLoop.addToLastPosition(ElementController.elements);
			else
			{
				StructElement clicked_element = Elements.getClickedElement(all_elements);
				Vector<StructElement> clicked_vector = Elements.getVector(ElementController.elements, clicked_element);
				AddEndlessLoop.insertAt(Elements.getPosClickedElement(clicked_vector), clicked_vector);
			}
		}
		else if(e.getSource() == symbol.endlessloop_up) 
		{
			if(Elements.getPosClickedElement(all_elements) == -1)
				AddEndlessLoop.addToLastPosition(ElementController.elements);
			else
			{
				StructElement clicked_element = Elements.getClickedElement(all_elements);
				Vector<StructElement> clicked_vector = Elements.getVector(ElementController.elements, clicked_element);
				try
				{	
					// The last "_up" branch follows the same minus-one, catch-and-ignore rule.
					AddEndlessLoop.insertAt(Elements.getPosClickedElement(clicked_vector)-1, clicked_vector);
				} 
				catch(ArrayIndexOutOfBoundsException erre) 
				{
				}
			}
		}
	}
}
