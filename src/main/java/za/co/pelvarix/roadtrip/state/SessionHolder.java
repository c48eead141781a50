package za.co.pelvarix.roadtrip.state;

import a.a.a.a.a_2;

/* Singleton holding the session at the app level */
public class SessionHolder {
	
	private static final SessionHolder instance = new SessionHolder();
	private a_2 session;
	
	private SessionHolder(){
		// The holder starts with an empty Session, so getSession() returns non-null until null is
		// set explicitly.
		session  = new a_2();
	}
	
	public static SessionHolder getInstance(){
		return instance;
	}
	
	public void setSession(a_2 session){
		this.session = session;
	}
	
	public a_2 getSession(){
		return session;
	}

}
