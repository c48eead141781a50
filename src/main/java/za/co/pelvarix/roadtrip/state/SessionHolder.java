package za.co.pelvarix.roadtrip.state;

import app.session.model.data.Session;

/* Singleton holding the session at the app level */
public class SessionHolder {
	
	private static final SessionHolder instance = new SessionHolder();
	private Session session;
	
	private SessionHolder(){
		// The holder starts with an empty Session, so getSession() returns non-null until null is
		// set explicitly.
		session  = new Session();
	}
	
	public static SessionHolder getInstance(){
		return instance;
	}
	
	public void setSession(Session session){
		this.session = session;
	}
	
	public Session getSession(){
		return session;
	}

}
