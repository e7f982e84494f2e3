/*
 * Declares one compare method over two plain Objects returning an int.
 */
package pk.com.zalvonix.util;

public interface Comparator {

	public int compare(Object obj1,Object obj2);
}
