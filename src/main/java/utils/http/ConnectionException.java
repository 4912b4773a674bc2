/*
 * Checked exception for the HTTP helpers that carries a readable message, the name of the phase
 * that failed and the underlying exception, each in its own field.
 */
package utils.http;

public class ConnectionException extends Exception{
	private String toStringMessage;
	private String fase;
	private Exception exception;
	public ConnectionException(){}
	/**
	 * The values are not passed to Exception, so getMessage and getCause stay null.
	 */
	public ConnectionException(String toStringmessage,String fase, Exception exception){
		this.toStringMessage = toStringmessage;
		this.fase = fase;
		this.exception = exception;
	}

	public String getToStringMessage() {
		return toStringMessage;
	}

	public void setToStringMessage(String toStringmessage) {
		toStringMessage = toStringmessage;
	}

	public String getFase() {
		return fase;
	}

	public void setFase(String fase) {
		this.fase = fase;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}
	
	
}
