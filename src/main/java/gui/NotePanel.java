package gui;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Stack;

import javax.swing.JLabel;
import javax.swing.JPanel;

import tools.Pair;

/**
 * Panel zum Ein- und Ausblenden von fest-positionierten Informationen.
 * Die Meldungen werden auf einem Stapel abgelegt, die zuletzt angemeldete wird zuerst ausgegeben.
 * 
 */
public class NotePanel extends JPanel {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Element, das einen Text anzeigt
	 */
	private JLabel label = new JLabel("");
	
	/* Container */
	/**
	 * Große, die der Container haben muss, um Text anzuzeigen.
	 */
	private int full_height;
	/**
	 * boolean, die signalisiert, ob der Container gerade scrollt
	 */
	private volatile boolean scrolling_in_progress = false;
	/**
	 * Hintergrundfarbe, die bei erfolgreicher Aktion gesetzt wird.
	 */
	public static final Color color_succeed = Color.decode("#E2F8E1");
	/**
	 * Hintergrundfarbe, die bei nicht erfolgreicher Aktion gesetzt wird.
	 */
	public static final Color color_error = Color.decode("#FFBDBD");
	/** 
	 * Stapel an Meldungen
	 */
	private Stack<Pair<String, Color>> msgstack = new Stack<Pair<String, Color>>();
	/**
	 * Thread, der für das Verstecken des Panels verantwortlich ist.
	 * Der Thread wird gestoppt, falls nichts mehr zu sehen ist.
	 */
	private Thread thide;
	/**
	 * Thread, der für das Anzeigen des Panels verantwortlich ist.
	 * Der Thread wird gestoppt, falls alles sichtbar ist.
	 */
	private Thread tshow;
	/**
	 * Thread für eine bestimmte Meldung, der nach Überprüfung der Threads <code>thide</code> und <code>tshow</code>
	 * die Sichtbarkeit der Meldung konfiguriert.
	 */
	private Thread tmsg;
	
	public NotePanel(int full_height) {
		this.add(label);
		this.full_height = full_height;
		// The panel starts collapsed at zero height; show() grows it one pixel at a time up to
		// full_height.
		this.setPreferredSize(new Dimension(0, 0));
	}
	
	public NotePanel(){
		this.add(label);
		this.full_height = 20;
		this.setPreferredSize(new Dimension(0, 0));
	}
	
	public void show(){
		//Threads aufrufen, die die tshow und thide verwenden
		tshow = new Thread(){
			public void run() {
				int i=0;
				//maximal 100s warten
				while(scrolling_in_progress){
					// Polls once a second and gives up after about 101 polls (roughly 100 s) if
					// another scroll still holds scrolling_in_progress; the panel then stays as it
					// is.
					if(i > 100) return;
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					i++;
				}
				scrolling_in_progress = true;
				
				//scrollen
				while(getPreferredSize().height < full_height){
					setPreferredSize(new Dimension(
							getPreferredSize().width,
							getPreferredSize().height+1));
					// updateUI makes the container lay out again so the new preferred height is
					// used.
					updateUI();
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				scrolling_in_progress = false;
			}
		};
		tshow.start();
	}
	
	public void hide(){
		//Threads lösen:
		thide = new Thread(){
			public void run() {
				//maximal 5s warten
				int i=0;
				while(scrolling_in_progress){
					// Polls every 50 ms here, so about 101 polls give the roughly 5 s limit.
					if(i > 100) return;
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					i++;
				}
				scrolling_in_progress = true;
				
				//scrollen
				while(getPreferredSize().height > 0){
					setPreferredSize(new Dimension(
							getPreferredSize().width,
							getPreferredSize().height-1));
					updateUI();
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				scrolling_in_progress = false;
			}
		};
		thide.start();
	}
	
	/**
	 * Setzt im Panel den Text, der angezeigt werden soll.
	 */
	private void setText(String text){
		label.setText(text);
	}

	/**
	 * Setzt im Panel die Hintergrundfarbe.
	 */
	private void setColor(Color c){
		this.setBackground(c);
	}
	
	
	/**
	 * Registriert eine neue anzuzeigende Information 
	 * 
	 * @param text anzuzeigender Text
	 * @param c anzuzeigende Farbe
	 */
	public void msg(String text, Color c){
		//den neuen Text als auf dem Stack befindlich angeben:
		msgstack.push(new Pair<String, Color>(text,c));
		
		//thread-basiertes anzeigen
		new Thread(){
			public void run() {
				// Spins until the previous message thread has ended before tmsg is replaced; one
				// waiting thread at a time, so each waits for the message started before it.
				synchronized (NotePanel.this) {
				while(tmsg != null && tmsg.isAlive()){}
				//starte verwaltungsthread
				tmsg = new Thread(){
					public void run() {
						try {
							/* warte bis Panel verwendet wird */
							while(thide != null && tshow != null && (thide.isAlive() || tshow.isAlive())){}
							
							/* dann gebe aus */
							//aus Stack holen:
							Pair<String, Color> node = msgstack.pop();
							
							setText(node.getFirst());
							setColor(node.getSecond());
							show();
							// The text stays for 5 s counted from the start of show(); hide() then
							// waits while the opening scroll still runs.
							Thread.sleep(5000);
							hide();
						} catch (Exception ex){
							ex.printStackTrace();
						}
					}
				};
				tmsg.start();
				}
			}
		}.start();
	}
}
