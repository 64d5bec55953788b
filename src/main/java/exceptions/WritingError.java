/*
 * Checked exception whose message constructor also writes the message to standard output.
 */
package exceptions;

public class WritingError extends Exception {
	private static final long serialVersionUID = -8779416881630911432L;
	
	public WritingError(){
		super();
	}
	
	public WritingError(String info){
		super(info);
		System.out.println(info);
	}
}
