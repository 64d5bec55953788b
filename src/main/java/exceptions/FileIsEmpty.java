/*
 * Checked exception whose message constructor also prints that message to standard output.
 */
package exceptions;

public class FileIsEmpty extends Exception{
	private static final long serialVersionUID = 3505235078637205562L;

	public FileIsEmpty(){
		super();
	}
	
	public FileIsEmpty(String info){
		super(info);
		System.out.println(info);
	}
}
