/*
 * Checked exception whose message constructor echoes the message to standard output.
 */
package exceptions;

public class SocketNotBound extends Exception {
	private static final long serialVersionUID = 1140814961497302135L;
	
	public SocketNotBound(){
		super();
	}
	
	public SocketNotBound(String info){
		super(info);
		System.out.println(info);
	}
}
