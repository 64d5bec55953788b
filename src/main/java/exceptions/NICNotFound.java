/*
 * Checked exception; passing a message also prints it to standard output.
 */
package exceptions;

public class NICNotFound extends Exception{
	private static final long serialVersionUID = 3970037714720604083L;
	public NICNotFound(){
		super();
	}
	
	public NICNotFound(String info){
		super(info);
		System.out.println(info);
	}
}
