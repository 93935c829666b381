/*
 * Mutable holder for a clip's name and its start and end values; the ints start at zero and name
 * at null until set.
 */
package melvovia.edotor.allin.one.util;

public class VideoClip {
	private String name;
	private int index = 0;
	private int start = 0;
	private int end = 0;

	public String getName() {
		return name;
	}

	public void setStart(int start) {
		this.start = start;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getStart() {
		return start;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getEnd() {
		return end;
	}
}
