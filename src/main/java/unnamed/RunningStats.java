package unnamed;

import com.google.common.primitives.Doubles;

import java.util.Iterator;

import static java.lang.Double.NaN;

/** A mutable object which accumulates double values and tracks some basic statistics over all the values added so far. */
@NonNullByDefault
public final class RunningStats {
    public long count;
    public double mean;
    /**
     * Sum of squared deviations from the mean. It becomes NaN for good once any non-finite value
     * or mean is seen.
     */
    public double m2;
    public double min;
    public double max;

    /** Combines two means when at least one of them is not finite. */
    public static double combineNaN(double a, double b) {
        if (Doubles.isFinite(a)) {
            return b;
        } else if (Doubles.isFinite(b)) {
            return a;
        } else if (a == b) {
            return a;
        } else {
            return NaN;
        }
    }

    public RunningStats() {
        count = 0L;
        mean = 0.0;
        m2 = 0.0D;
        min = NaN;
        max = NaN;
    }

    public void add(double value) {
        // For the first finite value m2 stays 0, so a single value has zero variance.
        if (this.count == 0L) {
            this.count = 1L;
            this.mean = value;
            this.min = value;
            this.max = value;
            if (!Doubles.isFinite(value)) {
                this.m2 = NaN;
            }

        } else {
            ++this.count;
            // Welford update. From {2}, adding 4 gives count 2, delta 2, mean 3 and m2
            // 0+2*(4-3)=2.
            if (Doubles.isFinite(value) && Doubles.isFinite(this.mean)) {
                double delta = value - this.mean;
                this.mean += delta / (double)this.count;
                this.m2 += delta * (value - this.mean);
            } else {
                this.mean = combineNaN(this.mean, value);
                this.m2 = NaN;
            }

            // Math.min and Math.max propagate NaN, so one NaN value makes both bounds NaN.
            this.min = Math.min(this.min, value);
            this.max = Math.max(this.max, value);
        }
    }

    /** Adds the given snapshot of statistics to the accumulated statistics. */
    public void mergeSnapshot(StatsSnapshot other) {
        if (other.getCount() != 0L) {
            this.merge(other.getCount(), other.getMean(), other.getM2(), other.getMin(), other.getMax());
        }
    }

    /** Adds the given statistics to the accumulated statistics. */
    public void mergeStats(RunningStats other) {
        if (other.getCount() != 0L) {
            this.merge(other.getCount(), other.getMean(), other.getM2(), other.getMin(), other.getMax());
        }
    }

    /**
     * Parallel combine. Values {2,4} (count 2, mean 3, m2 2) merged with {6} give count 3, delta
     * 3, mean 3+3*1/3=4 and m2 2+0+3*(6-4)*1=8, matching 4+0+4 for {2,4,6}.
     */
    public final void merge(long otherCount, double otherMean, double otherSumOfSquaresOfDeltas, double otherMin, double otherMax) {
        // An empty receiver copies the other side as given; the merge callers skip an empty other.
        if (this.count == 0L) {
            this.count = otherCount;
            this.mean = otherMean;
            this.m2 = otherSumOfSquaresOfDeltas;
            this.min = otherMin;
            this.max = otherMax;
        } else {
            this.count += otherCount;
            if (Doubles.isFinite(this.mean) && Doubles.isFinite(otherMean)) {
                double delta = otherMean - this.mean;
                this.mean += delta * (double)otherCount / (double)this.count;
                this.m2 += otherSumOfSquaresOfDeltas + delta * (otherMean - this.mean) * (double)otherCount;
            } else {
                this.mean = combineNaN(this.mean, otherMean);
                this.m2 = NaN;
            }

            this.min = Math.min(this.min, otherMin);
            this.max = Math.max(this.max, otherMax);
        }
    }

    /** Adds the given values to the accumulated statistics. */
    public void addAll(Iterable<? extends Number> values) {
        Iterator iterator = values.iterator();
        while (iterator.hasNext()) {
            Object object = iterator.next();
            this.add(((Number)object).doubleValue());
        }
    }

    /** Adds the given values to the accumulated statistics. */
    public void addAllIterator(Iterator<? extends Number> values) {
        while (values.hasNext()) {
            this.add(values.next().doubleValue());
        }
    }

    /** Adds the given values to the accumulated statistics. */
    public void addAll(double... values) {
        double[] array = values;
        int index = 0;

        for (int length = array.length; index < length; ++index) {
            double value = array[index];
            this.add(value);
        }
    }

    /** Adds the given values to the accumulated statistics. */
    public void addAll(int... values) {
        int[] array = values;
        int index = 0;

        for (int length = array.length; index < length; ++index) {
            int value = array[index];
            this.add(value);
        }
    }

    /** Adds the given values to the accumulated statistics. */
    public void addAll(long... values) {
        long[] array = values;
        int index = 0;

        for (int length = array.length; index < length; ++index) {
            long value = array[index];
            this.add(value);
        }
    }

    /** Returns the number of values which have been added. */
    public long getCount() {
        return this.count;
    }

    /** Returns the sum of the values which have been added. */
    public final double getSum() {
        // Derived from mean times count rather than kept as a running sum. For example, mean 4 and
        // count 3 give 12.
        return this.mean * (double)this.count;
    }

    /** Returns the arithmetic mean of the values which have been added. The count must be non-zero. */
    public double getMean() {
        StateChecks.checkState(this.count != 0L);
        return this.mean;
    }

    /** Returns the sum of squared deviations of the values which have been added. */
    public double getM2() {
        return this.m2;
    }

    /**
     * Returns the population variance of the values. The count must be non-zero.
     *
     * <p>This is guaranteed to return zero if only one value has been added to the dataset.
     */
    public final double populationVariance() {
        StateChecks.checkState(this.count != 0L);
        if (Double.isNaN(this.m2)) {
            return NaN;
        } else {
            return this.count == 1L ? 0.0D : MathUtil.nonNegative(this.m2) / (double)this.count;
        }
    }

    /** Returns the population standard deviation of the values. The count must be non-zero. */
    public final double populationStdDev() {
        return Math.sqrt(this.populationVariance());
    }

    /** Returns the corrected sample variance of the values. The count must be greater than one. */
    public final double sampleVariance() {
        StateChecks.checkState(this.count > 1L);
        // Divides by count-1 where populationVariance divides by count, so m2 8 over 3 values
        // gives 4 here and 8/3 there.
        return Double.isNaN(this.m2) ? NaN : MathUtil.nonNegative(this.m2) / (double)(this.count - 1L);
    }

    /** Returns the corrected sample standard deviation of the values. The count must be greater than one. */
    public final double sampleStdDev() {
        return Math.sqrt(this.sampleVariance());
    }

    /** Returns the lowest value in the dataset. The count must be non-zero. */
    public double getMin() {
        StateChecks.checkState(this.count != 0L);
        return this.min;
    }

    /** Returns the highest value in the dataset. The count must be non-zero. */
    public double getMax() {
        StateChecks.checkState(this.count != 0L);
        return this.max;
    }

    /** Returns a snapshot of the statistics accumulated so far. */
    public StatsSnapshot snapshot() {
        // The fields are primitives passed by value, so later adds do not change the snapshot.
        return new StatsSnapshot(
            this.count,
            this.mean,
            this.m2,
            this.min,
            this.max);
    }
}
