package ca.cyletra.android.utils

import java.util.Random
import kotlin.math.abs

class Randomizer {

    /** The random number generator */
    private val random = Random(System.currentTimeMillis())

    /**
     * Generate a random double within a range
     *
     * @param max The maximum value
     *
     * @return A random double
     */
    fun randomDouble(max: Int): Double {
        // Result lies in [0, max + 1), so it can exceed max by less than 1; for max 9 the range is
        // [0, 10).
        return (random.nextDouble() * (max + 1))
    }

    /**
     * Generate a random integer within a range
     *
     * @param min The minimum value
     * @param max The maximum value
     * @param gaussian The gaussian randomizer
     *
     * @return A random integer
     */
    fun randomInt(min: Int, max: Int, gaussian: Boolean = false) : Int {
        // Inclusive of both ends: randomInt(5, 8) yields 5 to 8.
        return min + randomInt(max - min, gaussian)
    }

    /**
     * Generate a random integer within a range
     *
     * @param max The maximum value
     * @param gaussian The gaussian randomizer
     *
     * @return A random integer
     */
    fun randomInt(max: Int, gaussian: Boolean = false) : Int {
        // Gaussian mode clusters results near 0 rather than near the middle; abs of a value in
        // (-1, 1) times 10 gives 0 to 9 for max 9.
        return if (gaussian)
            (abs(randomGaussian()) * (max + 1)).toInt()
        else
            random.nextInt(max + 1)
    }

    fun randomGaussian() : Double {
        // Dividing by 3 puts about 99.7% of draws inside (-1, 1); the rest are redrawn by
        // recursion.
        val result = random.nextGaussian() / 3
        return if (result > -1.0 && result < 1.0)
            result
        else
            randomGaussian()
    }

    fun randomSignum() : Int {
        return if (random.nextBoolean()) {
            1
        } else {
            -1
        }
    }
}
