/*
 * Wraps each JavaElement in a SourceElement that reports no containing file. createSourceElement
 * casts its argument to p_2, so any other JavaElement fails with ClassCastException; toString
 * prefixes the wrapped element with the nested class name.
 */
package app.javasource

import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.p_2
import sources.SourceElement
import sources.SourceElementFactory
import structure.JavaElement

object JavaSourceElementFactory : SourceElementFactory {
    override fun createSourceElement(javaElement: JavaElement): SourceElement = JavaSourceElement(javaElement as p_2)
    class JavaSourceElement(private val javaElement: p_2) : SourceElement {
        override fun getContainingFile(): SourceFile {
            return SourceFile.NO_SOURCE_FILE
        }

        override fun getJavaElement(): p_2 {
            return javaElement
        }

        override fun toString(): String {
            return JavaSourceElement::class.java.name + ": " + getJavaElement()
        }
    }
}
