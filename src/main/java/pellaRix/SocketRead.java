package pellaRix;

import exceptions.ReadingError;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Class SocketRead represents interface for reading from socket TCP telnet
 * input stream
 *
 */
public class SocketRead {

	/* input stream from socket */
	DataInputStream input;

	public SocketRead( InputStream is ){
		
		input = new DataInputStream( is );
	}
	
	/**
	 * Reads chunks until the text holds excSequence or a chunk shorter than BUFFER arrives, so the
	 * result may lack the sequence. Returns null at end of stream.
	 */
	public String read( String excSequence ) throws IOException, ReadingError{
		int i=0;
		int offset=0;
		String res="";
		do{
			i=input.read();
			if( i == -1 ) return null;
			byte[] buff = new byte[NetConstants.BUFFER];
			// The byte read above starts the chunk; at the end of the stream it is all of it.
			buff[offset]=(byte)i;
			i=Math.max(input.read( buff , offset+1, NetConstants.BUFFER-1), 0)+1;
			res += new String(buff,0,i);
			
			if(res.contains(excSequence)){
				return res;
			}			
		}while(i>=NetConstants.BUFFER);
		
		
		return res;		
	}
	
	/**
	 * Same loop as read(String), but it looks for the GOAHEAD sequence instead.
	 */
	public String read() throws IOException, ReadingError{
		int i=0;
		int offset=0;
		String res="";
		do{
			i=input.read();
			if( i == -1 ) return null;
			byte[] buff = new byte[NetConstants.BUFFER];
			// The byte read above starts the chunk; at the end of the stream it is all of it.
			buff[offset]=(byte)i;
			i=Math.max(input.read( buff , offset+1, NetConstants.BUFFER-1), 0)+1;
			res += new String(buff,0,i);
			
			if(res.contains(new String(NetConstants.GOAHEAD))){
				return res;
			}			
		}while(i>=NetConstants.BUFFER);
		
		
		return res;		
	}
}
