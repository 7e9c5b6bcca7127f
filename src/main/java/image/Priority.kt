/*
 * Four request priority levels, declared from IMMEDIATE down to LOW.
 */
package image

enum class Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
