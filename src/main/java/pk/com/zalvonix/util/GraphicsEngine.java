/*
 * Keeps the board's current square selection and an analyzing flag in one shared instance.
 * setSelectedIndex records a square and marks it selected. paintSelected then has GameEngine fade
 * that square and returns the legal destination squares from MainFrame. setTutorial makes the next
 * getInstance call build a fresh instance.
 */
package pk.com.zalvonix.util;

import pk.com.zalvonix.chess.logic.GameEngine;

public class GraphicsEngine {
	private boolean selected;
	private int selectedX;
	private int selectedY;
	private static GraphicsEngine instance = null;
	private static boolean tutorial=false;
	private boolean analyzing;
	
	public void setTutorial() {
		tutorial = true;
	}

	public void setAnalyzing(boolean isanalyzing) {
		this.analyzing = isanalyzing;
	}
	
	public boolean isAnalyzing() {
		return analyzing;
	}
	public static GraphicsEngine getInstance(){
		if (instance==null || tutorial){
			instance = new GraphicsEngine();
			tutorial = false;
		}
		return instance;
	}
	
	public boolean isSelected() {
		return selected;
	}

	
	public int getSelectedX() {
		return selectedX;
	}


	
	public int getSelectedY() {
		return selectedY;
	}


	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}


	
	public void setSelectedIndex(int x, int y) {
		this.selectedX = x;
		this.selectedY = y;
		setSelected(true);
	}
	/**
	 * Returns null, not an empty array, when no square is selected.
	 */
	public int[] paintSelected() {
   	 int legalDestinations[] = null ;
		if (selected) {
	        GameEngine.getInstance().findFadedImage(selectedX,selectedY);
	        legalDestinations = MainFrame.getInstance().getLegalDestinations(selectedX,selectedY);
        }
		return legalDestinations;
	}
	
	public static void setInstance(GraphicsEngine instance) {
		GraphicsEngine.instance = instance;
	}

}
