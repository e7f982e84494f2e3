/*
 * Callbacks MainFrame implements for network play: a join, game permission with sides, an
 * opponent's resignation, and an incoming move.
 */
package pk.com.zalvonix.util;

public interface HttpEventListener {
	
	public void joinYourGame(String sGameId, String opponentName);
	public void gameAllowed(String sGameId,String sGameOwnerName,int gameOwnerSide,int yourSide);
	public void receivedResignMessage();
	public boolean applyNetworkMove(int sourceSquare, int destinationSquare);


}
