/*
 * Checked exception; its message constructor also prints the message to standard output.
 */
package exceptions;

public class UndefinedCommand extends Exception{
	private static final long serialVersionUID = 1462645611320975090L;
	public UndefinedCommand(){
		super();
	}
	
	public UndefinedCommand(String info){
		super(info);
		System.out.println(info);
	}
}
