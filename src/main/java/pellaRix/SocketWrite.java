package pellaRix;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Class SocketWrite represents interface for writing to socket TCP telnet 
 * input stream
 *
 */
public class SocketWrite {
	
	/* output stream to socket */
	DataOutputStream output;
	
	public SocketWrite( OutputStream o ) {
		output = new DataOutputStream( o );
	}
	
	public void write( String s ){
		try{
			// writeBytes sends only the low byte of each char; write errors are printed, not
			// passed to the caller.
			output.writeBytes(s);
			}
		catch(IOException e){
			System.out.println(e);
		}
	}

}
