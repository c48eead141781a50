/*
 * A checked exception that carries one AuthStatus value, set once by the constructor and read back
 * through getStatus.
 */
package za.co.pelvarix.roadtrip.exception;

public class AuthException extends Exception {

	public enum AuthStatus {
		AUTH_SUCCESS,			//SUCCESS 0
		AUTH_UNKNOWN_USER,		//1
		AUTH_ACCOUNT_LOCKED,	//2	
		AUTH_ACCOUNT_EXPIRED,	//3
		AUTH_PASSWORD_INCORRECT,//4
		AUTH_PASSWORD_FIRST_USE,//5
		AUTH_ATTEMPTS_EXCEEDED,	//6
		AUTH_INTERNAL_ERROR,	//7
		/**
		 * CONNECT has no number comment; by declaration order its ordinal is 8.
		 */
		CONNECT,

	}

	private AuthStatus _status = null;
	
	public AuthException(AuthStatus status)
	{
		super();
		_status = status;
	}
	
	public AuthStatus getStatus() {
		return _status;
	}
}
