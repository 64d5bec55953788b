/*
 * IOException subtype, so handlers catching IOException catch it too; the message constructor
 * prints its message.
 */
package exceptions;

import java.io.IOException;

public class ReadingError extends IOException{

	private static final long serialVersionUID = 4318814557329213856L;

	public ReadingError() {
		super();
	}

	public ReadingError(String message){
		super(message);
		System.out.println(message);
	}
}
