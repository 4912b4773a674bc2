/*
 * Sends HTTP requests built from collections of name/value Parameter objects and returns the
 * response body as text, or in downloadFile saves it as bytes to a file. Each public method runs
 * the same pipeline: join the parameters into an a=1&b=2 string, URL-encoding values unless the
 * method name says they are already encoded. The string is then sent either as a POST body or as a
 * GET query, and the reply is read line by line into a StringBuffer. The shorter overloads only
 * fill in defaults and delegate, and most I/O failures are wrapped in ConnectionException tagged
 * with the phase that failed.
 */
package utils.http;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Classe di utils per la connessione a Siti Web
 *
 */
public class HttpConnector {
   
    

    // Connut anche come questo http://localhost:8080/esempio/servlet.jsp?a=1&b=2&s=pippo+pluto    
    public static StringBuffer getPostResult(String url_s)throws java.net.MalformedURLException,ConnectionException{
        // No parameters are sent, so the POST body is empty and the UTF-8 encoder is never used.
        return HttpConnector.getPostResult(url_s, null, "UTF-8") ;
    }
    public static StringBuffer getPostResult(String url_s,Collection<Parameter> parameters_unencoded)throws java.net.MalformedURLException,ConnectionException{
        // Same as the three-argument form with UTF-8 as the encoder for parameter values.
        return HttpConnector.getPostResult(url_s, parameters_unencoded, "UTF-8");
    }
    public static StringBuffer getPostResult(String url_s,Collection<Parameter> parameters_unencoded,String parameterEncoder)throws java.net.MalformedURLException,ConnectionException{
        return HttpConnector.getPostResult(url_s, parameters_unencoded, parameterEncoder, null);
    }
    /**
     * Se inputStreamEncoder è NULL verrà utilizzato quello di default del sistema, utilizzare questa opzione solo esclusiva
     */
    public static StringBuffer getPostResult(String url_s,Collection<Parameter> parameters_unencoded,String parameterEncoder,String inputStreamEncoder) throws java.net.MalformedURLException,ConnectionException{
        
        StringBuffer buffer;
        
        buffer=new StringBuffer();
        try{
            
            String parameters="";
            // A null collection leaves the string empty, and the request then goes out with an
            // empty body.
            if(parameters_unencoded!=null){
                for (Parameter p : parameters_unencoded ) {
                    String param = null;
                    try {
                        // Only values are encoded and names go in verbatim; for example the value
                        // "pippo pluto" under UTF-8 becomes pippo+pluto, giving the pair
                        // s=pippo+pluto.
                        param = URLEncoder.encode(p.getValue(),parameterEncoder);
                    } catch (UnsupportedEncodingException ex) {
                        // An encoder name Java does not support fails the request instead of
                        // sending it without the parameters.
                        throw new ConnectionException("Errore nella codifica dei parametri","Codifica parametri",ex);
                    }
                    parameters+= p.getName()+"="+param+"&";
                }
            }
            
            // Strips the '&' left after the last pair, so "a=1&b=2&" becomes "a=1&b=2"; an empty
            // string is left as it is.
            if(parameters.length()>1 && parameters.charAt(parameters.length()-1)=='&')
                parameters = parameters.substring(0, parameters.length()-1);
            
            
            // Writes the encoded parameter string to standard output on every call.
            System.out.println("Parameters : "+parameters);
            URL url=null;
            try{
                // A malformed url_s is rethrown unchanged, before any connection is attempted.
                url = new URL(url_s);
            }
            catch(java.net.MalformedURLException  ex){
                throw ex;
            }
            
            HttpURLConnection conn = null;
            try {
                // The cast holds for http and https URLs; another scheme such as file: would throw
                // ClassCastException, which no catch here handles.
                conn = (HttpURLConnection) url.openConnection();
            } catch (IOException ex) {
                throw new ConnectionException("Errore nella connessione al sito","Inizializzazione connessione",ex);
            }
            // Must be set before getOutputStream; asking for output turns the default GET of
            // HttpURLConnection into a POST that carries the parameters as its body.
            conn.setDoOutput(true);
           PrintWriter w = null;
            try {
                // PrintWriter writes with the platform default charset; encoded values are plain
                // ASCII, but names are written as given.
                w = new PrintWriter(conn.getOutputStream());
            } catch (IOException ex) {

                throw new ConnectionException("Errore nell'invio dei parametri","Invio parametri",ex);
            }
           w.print(parameters);
           w.flush();
           // Closing the writer completes the body before getInputStream sends the request and
           // waits for the reply.
           w.close();

            InputStream is = null;
            // An HTTP error status from the server also surfaces here as an IOException and is
            // wrapped with the read-channel phase.
            try {
                is = conn.getInputStream();
            } catch (IOException ex) {
                throw new ConnectionException("Errore nella creazione del canale di lettura","Creazione canale di lettura",ex);
            }
            InputStreamReader isr=null;
            if(inputStreamEncoder!=null)
                isr=new InputStreamReader(is,inputStreamEncoder);
            else isr=new InputStreamReader(is);
            BufferedReader reader =  new BufferedReader( isr  );
            
            String s;
            try {
                // readLine strips line terminators, so each line is re-ended with "\n": a CRLF
                // reply comes back with LF only, and a last line with no terminator still gains
                // one.
                while( (s = reader.readLine()) != null )
                    buffer.append(s+"\n");
                reader.close();
            } catch (IOException ex) {

                throw new ConnectionException("Errore nella ricezione della risposta del sito","Lettura da sito dei risultati",ex);
            }
            
            
        }
        catch(ConnectionException io){
            // ConnectionException and MalformedURLException pass through unchanged;
            // UnsupportedEncodingException becomes a ConnectionException below.
            throw io;
        }
        catch(MalformedURLException  ex){
            throw ex;
        }
         catch (UnsupportedEncodingException ex) {
            // Only the InputStreamReader constructor throws this here, for an unknown
            // inputStreamEncoder and before any line is read, so the error is logged and thrown
            // as a failure to create the read channel.
            Logger.getLogger(HttpConnector.class.getName()).log(Level.SEVERE, null, ex);
            throw new ConnectionException("Errore nella creazione del canale di lettura","Creazione canale di lettura",ex);
        }
        return buffer;
    }
    /**
     * Same POST flow as getPostResult, but values are appended exactly as given, so callers must
     * pass them already URL-encoded; the reply is always decoded with the platform default
     * charset.
     */
    public static StringBuffer getPostResultWithEncodedParameter(String url_s,Collection<Parameter> parameters_encoded)throws java.net.MalformedURLException,ConnectionException{
        
        StringBuffer buffer;
        
        buffer=new StringBuffer();
        try{
            
            String parameters="";
            if(parameters_encoded!=null){
                for (Parameter p : parameters_encoded ) {
                    
                    // A raw '&' or '=' inside a value would be read by the server as a separator,
                    // which is why values must arrive pre-encoded.
                    parameters+= p.getName()+"="+p.getValue()+"&";
                }
            }
            
            if(parameters.length()>1 && parameters.charAt(parameters.length()-1)=='&')
                parameters = parameters.substring(0, parameters.length()-1);
            
            
            System.out.println("Parameters : "+parameters);
            URL url=null;
            try{
                url = new URL(url_s);
            }
            catch(java.net.MalformedURLException  ex){
                throw ex;
            }
            
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) url.openConnection();
            } catch (IOException ex) {
                throw new ConnectionException("Errore nella connessione al sito","Inizializzazione connessione",ex);
            }
            
           conn.setDoOutput(true);
           PrintWriter w = null;
            try {
                w = new PrintWriter(conn.getOutputStream());
            } catch (IOException ex) {

                throw new ConnectionException("Errore nell'invio dei parametri","Invio parametri",ex);
            }
           w.print(parameters);
           w.flush();
           w.close();

            InputStream is = null;
            try {
                is = conn.getInputStream();
            } catch (IOException ex) {
                throw new ConnectionException("Errore nella creazione del canale di lettura","Creazione canale di lettura",ex);
            }
            
            BufferedReader reader =  new BufferedReader( new InputStreamReader(is)  );
            
            String s;
            try {
                while( (s = reader.readLine()) != null )
                    buffer.append(s+"\n");
                reader.close();
            } catch (IOException ex) {

                throw new ConnectionException("Errore nella ricezione della risposta del sito","Lettura da sito dei risultati",ex);
            }
            
            
        }
        catch(ConnectionException io){
            throw io;
        }
        catch(MalformedURLException  ex){
            throw ex;
        }
        
        return buffer;
    }
    // Ritira sito in formato stringa basandosi sul metodo GET del protocollo http
    // Connut anche come questo http://localhost:8080/esempio/servlet.jsp?a=1&b=2&s=pippo+pluto
    public static StringBuffer getGetResult(String url_s)throws java.net.MalformedURLException,ConnectionException{
        // With no parameters the URL is requested exactly as given, so a query already written
        // into url_s, as in the example above, is kept.
        return HttpConnector.getGetResult(url_s, null,"UTF-8") ;
    }
    public static StringBuffer getGetResult(String url_s,Collection<Parameter> parameters_unencoded)throws java.net.MalformedURLException,ConnectionException{
        return HttpConnector.getGetResult(url_s, parameters_unencoded,"UTF-8") ;
    }
    public static StringBuffer getGetResult(String url_s,Collection<Parameter> parameters_unencoded,String parameterEncoder)throws java.net.MalformedURLException,ConnectionException{
        return HttpConnector.getGetResult(url_s, parameters_unencoded, parameterEncoder, null);
    }
    /**
     * GET counterpart of the four-argument getPostResult: the encoded parameters become the query
     * string and no request body is sent.
     */
    public static StringBuffer getGetResult(String url_s,Collection<Parameter> parameters_unencoded,String parameterEncoder,String inputStreamEncoder)throws java.net.MalformedURLException,ConnectionException{
        StringBuffer buffer;
        
        buffer=new StringBuffer();
        try{
            
            String parameters="";
            if(parameters_unencoded!=null){
                for (Parameter p : parameters_unencoded ) {
                    String param = null;
                    try {
                        param = URLEncoder.encode(p.getValue(),parameterEncoder);
                    } catch (UnsupportedEncodingException ex) {
                        throw new ConnectionException("Errore nella codifica dei parametri","Codifica parametri",ex);
                    }
                    parameters+= p.getName()+"="+param+"&";
                }
            }
            
            if(parameters.length()>1 && parameters.charAt(parameters.length()-1)=='&')
                parameters = parameters.substring(0, parameters.length()-1);
            
            
            // Unlike the POST methods, prints the bare parameter string without a label.
            System.out.println(parameters);
            
            InputStream is = null;
            URL url=null;
            try{
                url = new URL(url_s+((parameters.length()>0)?"?"+parameters:""));
            }
            catch(MalformedURLException  ex){
                throw ex;
            }
            // openStream opens the connection and returns its input stream in one step, so connect
            // failures and HTTP error statuses both land in this catch.
            try {
                is = url.openStream();
            } catch (IOException ex) {

                throw new ConnectionException("Errore nella creazione del canale di lettura","Creazione canale di lettura",ex);
            }
            
            InputStreamReader isr=null;
            if(inputStreamEncoder!=null)
                isr=new InputStreamReader(is,inputStreamEncoder);
            else isr=new InputStreamReader(is);
            BufferedReader reader =  new BufferedReader( isr );
            
            String s;
            try {
                while( (s = reader.readLine()) != null )
                    buffer.append(s+"\n");
                reader.close();
            } catch (IOException ex) {

                throw new ConnectionException("Errore nella ricezione della risposta del sito","Lettura da sito dei risultati",ex);
            }
            
            
            
            
        }
        catch(MalformedURLException  ex){
            // There is no ConnectionException clause here; those leave the method directly, as its
            // signature declares.
            throw ex;
        }
         catch (UnsupportedEncodingException ex) {
            // As in getPostResult, an unknown inputStreamEncoder is logged and thrown as a failure
            // to create the read channel.
            Logger.getLogger(HttpConnector.class.getName()).log(Level.SEVERE, null, ex);
            throw new ConnectionException("Errore nella creazione del canale di lettura","Creazione canale di lettura",ex);
        }
        return buffer;
    }
    /**
     * GET with caller-encoded values and the reply decoded with the platform default charset.
     */
    public static StringBuffer getGetResultWithEncodedParameter(String url_s,Collection<Parameter> parameters_encoded)throws java.net.MalformedURLException,ConnectionException{
       
        try{
            
            String parameters="";
            if(parameters_encoded!=null){
                for (Parameter p : parameters_encoded ) {                    
                    parameters+= p.getName()+"="+p.getValue()+"&";
                }
            }
            
            if(parameters.length()>1 && parameters.charAt(parameters.length()-1)=='&')
                parameters = parameters.substring(0, parameters.length()-1);
            
            
            System.out.println(parameters);
            
            InputStream is = null;
            URL url=null;
            try{
                url = new URL(url_s+((parameters.length()>0)?"?"+parameters:""));
            }
            catch(MalformedURLException  ex){
                throw ex;
            }
            try {
                is = url.openStream();
            } catch (IOException ex) {

                throw new ConnectionException("Errore nella creazione del canale di lettura","Creazione canale di lettura",ex);
            }
            
            BufferedReader reader =  new BufferedReader( new InputStreamReader(is) );
            StringBuffer buffer;
            
            buffer=new StringBuffer();
            String s;
            try {
                while( (s = reader.readLine()) != null )
                    buffer.append(s+"\n");
                reader.close();
            } catch (IOException ex) {

                throw new ConnectionException("Errore nella ricezione della risposta del sito","Lettura da sito dei risultati",ex);
            }
            
            // Returned from inside the try; the only catch rethrows, so the method never ends
            // without a value.
            return buffer;
            
        }
        catch(MalformedURLException  ex){
            throw ex;
        }
        
        
    }
    /**
     * Builds the GET URL exactly as getGetResult does, then copies the raw response bytes into the
     * given file path. The returned buffer is never written to, so it is always empty; the content
     * exists only in the file.
     */
    public static StringBuffer downloadFile(String url_s,Collection<Parameter> parameters_unencoded,String parameterEncoder,String file)throws java.net.MalformedURLException,ConnectionException{
        StringBuffer buffer;
        
        buffer=new StringBuffer();
        FileOutputStream fos=null;
        try{
            
            String parameters="";
            if(parameters_unencoded!=null){
                for (Parameter p : parameters_unencoded ) {
                    String param = null;
                    try {
                        param = URLEncoder.encode(p.getValue(),parameterEncoder);
                    } catch (UnsupportedEncodingException ex) {
                        throw new ConnectionException("Errore nella codifica dei parametri","Codifica parametri",ex);
                    }
                    parameters+= p.getName()+"="+param+"&";
                }
            }
            
            if(parameters.length()>1 && parameters.charAt(parameters.length()-1)=='&')
                parameters = parameters.substring(0, parameters.length()-1);
            
            
            System.out.println(parameters);
            
            InputStream is = null;
            URL url=null;
            try{
                url = new URL(url_s+((parameters.length()>0)?"?"+parameters:""));
            }
            catch(MalformedURLException  ex){
                throw ex;
            }
            try {
                is = url.openStream();
            } catch (IOException ex) {

                throw new ConnectionException("Errore nella creazione del canale di lettura","Creazione canale di lettura",ex);
            }
            
            BufferedInputStream bis=new BufferedInputStream(is);
            
            // Copies in 1024-byte chunks; read may return fewer bytes, so only k bytes are written
            // each time, e.g. a 2500-byte body could be written as 1024, 1024 and 452.
            byte[] buffers=new byte[1024];
            int k;
            // Creates the file or truncates an existing one; this happens only after the
            // connection succeeded, so a failed request leaves an existing file untouched.
            fos=new FileOutputStream(file);
            try {
                while( (k = bis.read(buffers)) != -1 )
                    fos.write(buffers, 0, k);
            } catch (IOException ex) {

                // Read and write errors inside the loop both end here; ConnectionException is not
                // an IOException, so it escapes the outer catch and reaches the caller after
                // finally closes the file.
                throw new ConnectionException("Errore nella ricezione della risposta del sito","Lettura da sito dei risultati",ex);
            }
            bis.close();
            // The finally block closes fos again; a second close on a FileOutputStream has no
            // effect.
            fos.close();
            
            
        }
        catch(MalformedURLException  ex){
            throw ex;
        }
         catch (IOException ex) {
            // Failing to open the file or to close a stream ends here; it is logged and thrown,
            // so the caller knows the file was not saved.
            Logger.getLogger(HttpConnector.class.getName()).log(Level.SEVERE, null, ex);
            throw new ConnectionException("Errore nella scrittura del file "+file,"Scrittura file",ex);
        }
        finally{
            // fos is still null when the failure happened before the file was opened
            if(fos!=null){
                try {
                    fos.close();
                } catch (IOException ex) {
                    Logger.getLogger(HttpConnector.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        return buffer;
    }
}
