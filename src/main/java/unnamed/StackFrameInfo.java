/*
 * Read-only view of one stack frame: depth, declaring class, file, line.
 */
package unnamed;

public interface StackFrameInfo {
	
	int getDepth();
	Class getDeclaringClass();
	String getFileName();
	int getLine(); 
	
}
