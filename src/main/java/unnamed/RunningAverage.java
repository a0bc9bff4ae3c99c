/*
 * Keeps a float sum and count of values and reports their mean, halving both just before count
 * overflows.
 */
package unnamed;

public class RunningAverage {
    public float sum = 0;
    public int count = 0;

    public void add(float value) {
        sum += value;
        count++;
        if (count == Integer.MAX_VALUE) {
            sum /= 2;
            count /= 2;
        }
    }

    public float average() {
        return count == 0 ? 0 : sum / count;
    }
}
