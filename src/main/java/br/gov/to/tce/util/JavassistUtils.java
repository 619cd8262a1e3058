/*
 * Strips one runtime-visible annotation from the fields of an already loaded class. It edits the
 * class's bytecode with Javassist, then redefines the class in the running JVM through the agent
 * that ByteBuddyAgent attaches.
 */
package br.gov.to.tce.util;

import java.lang.annotation.Annotation;
import java.lang.instrument.ClassDefinition;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtField;
import javassist.LoaderClassPath;
import javassist.bytecode.AnnotationsAttribute;

import net.bytebuddy.agent.ByteBuddyAgent;

/**
 * Alterações de bytecode em classes já carregadas.
 */
public class JavassistUtils {

    /**
     * Tira a anotação dos campos da classe e redefine a classe carregada (java.lang.instrument),
     * de modo que a reflexão deixe de vê-la.
     */
    public static void removeAnnotationFromClass(Class<?> clazz, Class<? extends Annotation> annotation) {
        try {
            ClassPool pool = new ClassPool(true);
            // The class's own loader is added so that classes outside the system class path are
            // found.
            pool.appendClassPath(new LoaderClassPath(clazz.getClassLoader()));
            CtClass ctClass = pool.get(clazz.getName());
            for (CtField field : ctClass.getDeclaredFields()) {
                // Only the visible (RUNTIME) attribute of each field is touched; class and method
                // annotations stay.
                AnnotationsAttribute attribute = (AnnotationsAttribute) field.getFieldInfo().getAttribute(AnnotationsAttribute.visibleTag);
                if (attribute != null) {
                    attribute.removeAnnotation(annotation.getName());
                }
            }
            // Only attributes change, never fields or methods, as class redefinition requires.
            ByteBuddyAgent.install().redefineClasses(new ClassDefinition(clazz, ctClass.toBytecode()));
            // Drops the class from the pool once its bytecode has been taken.
            ctClass.detach();
        } catch (Exception e) {
            // Any failure is wrapped, with the annotation and the class named in the message.
            throw new IllegalStateException("Não foi possível remover @" + annotation.getSimpleName() + " de " + clazz.getName(), e);
        }
    }
}
