/*
 * Static reflection helpers used across the utility layer. They load classes by name and create
 * instances, invoke methods by name, read annotation elements, and find fields by name, by type or
 * by annotation. Field reads and writes go through getField(Object, String), which matches names
 * case-insensitively along the superclass chain. getObject walks dotted property paths field by
 * field. Most methods turn lookup failures into null, an empty list or an empty string instead of
 * throwing, so callers must check those results.
 */
package br.gov.to.tce.util;

import br.gov.to.tce.annotation.SicapKey;
import br.gov.to.tce.validation.ValidationException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;

import org.reflections.Reflections;
import org.reflections.scanners.SubTypesScanner;

public class JayReflection {
	/**
	 * Prefix that Type.toString puts before class names; getClassName strips it so the rest can go
	 * to Class.forName.
	 */
	private static final String TYPE_NAME_PREFIX = "class ";

	/**
	 * Retorna Anotation dos metodos
	 * 
	 * @param regraClass
	 * @param method
	 * @param annotation
	 * @return
	 * @throws Exception
	 */
	public static Object getAnnotationFromMethod(String regraClass, String method, Class annotation) throws Exception {
		// Matches the method name ignoring case and takes the first public method, inherited ones
		// included, returned by getMethods.
		return Arrays.stream(Class.forName(regraClass).getMethods())
				.filter(o -> o.getName().equalsIgnoreCase(method)).findFirst().orElse(null)
				.getAnnotation(annotation);
	}

	/**
	 * Retorna Anotation da classe
	 * 
	 * @param regraClass
	 * @param annotation
	 * @return
	 * @throws Exception
	 */
	public static Object getAnnotationFromClass(String regraClass, Class annotation) throws Exception {
		return Class.forName(regraClass).getAnnotation(annotation);
	}

	/**
	 * Retorna Anotation da classe
	 * 
	 * @param clazz
	 * @param annotation
	 * @return
	 */
	public static Object getAnnotationFromClass(Class clazz, Class annotation) {
		try {
			// A null clazz raises NullPointerException here, which the catch turns into a null
			// result.
			return clazz.getAnnotation(annotation);
		} catch (NullPointerException e) {
			return null;
		}
	}

	/**
	 * Procura a propriedade atrubuto na Anotation do metodo
	 * 
	 * @param method
	 * @param validator
	 * @param atribute
	 * @return
	 * @throws Exception
	 */
	public static Object getAtributeFromAnnotation(Method method, Class validator, String atribute) throws Exception {
		// Annotation elements are no-arg methods, so the element named by atribute is read by
		// invoking it on the annotation instance through the executeMethod overload that takes a
		// receiver.
		return executeMethod(validator.getName(), method.getDeclaredAnnotation(validator), atribute, null, null);
	}

	/**
	 * Procura a propriedade atrubuto na Anotation do campo
	 * 
	 * @param field
	 * @param validator
	 * @param atribute
	 * @return
	 * @throws Exception
	 */
	public static Object getAtributeFromAnnotation(Field field, Class validator, String atribute) throws Exception {
		return executeMethod(validator.getName(), field.getDeclaredAnnotation(validator), atribute, null, null);
	}

	/**
	 * Procura a propriedade atrubuto na Anotation da classe
	 * 
	 * @param clzz
	 * @param validator
	 * @param atribute
	 * @return
	 * @throws Exception
	 */
	public static Object getAtributeFromAnnotation(Class clzz, Class validator, String atribute) throws Exception {
		return executeMethod(validator.getName(), clzz.getDeclaredAnnotation(validator), atribute, null, null);
	}

	/**
	 * Metodo responsavel por retornar o fullName da Classe model
	 * 
	 * @param obj
	 * @param businessName
	 * @return
	 */
	public static String getModelClassNameComplete(Object obj, String businessName) {

		try {
			// Any failure in the Class overload is printed and reported as an empty string.
			return JayReflection.getModelClassNameComplete(obj.getClass(), businessName);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public static String getModelClassNameComplete(Class clzz, String businessName) {

		// Replaces every "model" substring of the fully qualified name with the lower-cased
		// businessName, then appends Util.capitalizeWord(businessName). For example,
		// x.model.Pessoa with "Regra" becomes x.regra.Pessoa followed by the capitalized word.
		return clzz.getName().replace("model", businessName.toLowerCase()) + Util.capitalizeWord(businessName);
	}

	/**
	 * Retorna objtos que contem a annotation especifica
	 * 
	 * @param clzz
	 * @param annotation
	 * @return
	 */
	public static List<Field> getFieldsWithAnnotation(Class clzz, Class annotation) {

		List<Field> retorno = new ArrayList<>();

		// Only fields declared by clzz itself are checked; superclass fields are not.
		for (Field obj : clzz.getDeclaredFields()) {

			if (obj.getDeclaredAnnotation(annotation) != null) {
				retorno.add(obj);
			}
		}

		return retorno;
	}

	/**
	 * Retorna objtos que contem todas as annotations especificas
	 * 
	 * @param clzz
	 * @param annotations
	 * @return
	 */
	public static List<Field> getFieldsWithAnnotation(Class clzz, List<Class> annotations) {

		List<Field> retorno = new ArrayList<>();

		for (Field obj : clzz.getDeclaredFields()) {

			// Each field is added first and removed when any requested annotation is missing, so
			// only fields carrying every annotation remain. An empty annotations list keeps all
			// declared fields.
			retorno.add(obj);

			for (Class annotation : annotations) {
				if (obj.getDeclaredAnnotation(annotation) == null) {
					retorno.remove(obj);
				}
			}
		}

		return retorno;
	}

	/**
	 * Retorna objtos que contem a annotation especifica
	 * 
	 * @param className
	 * @param annotation
	 * @return
	 * @throws Exception
	 */
	public static List<Method> getMethodsWithAnnotation(String className, Class annotation) throws Exception {

		java.lang.Class clzz = Class.forName(className);
		List<Method> retorno = new ArrayList<>();

		// getDeclaredMethods includes non-public methods but not inherited ones.
		for (Method obj : clzz.getDeclaredMethods()) {

			if (obj.getDeclaredAnnotation(annotation) != null) {
				retorno.add(obj);
			}
		}

		return retorno;
	}

	/**
	 * Busca todos os campos de uma classe inclusive os fields da superclasse.
	 * 
	 * @param clazz
	 *            classe que possui os Fields
	 * @return List<Field> com todos os fields (inclusive os da superclasse).
	 */
	public static List<Field> getField(Class clazz) {

		if (clazz == null) {
			return new ArrayList<Field>();
		}

		Class superClass = clazz;

		List<Field> fields = new ArrayList<Field>();

		// Subclass fields come first, then each ancestor's. The walk stops before any class whose
		// simple name is "Object", ignoring case.
		do {
			fields.addAll(Arrays.asList(superClass.getDeclaredFields()));
			superClass = superClass.getSuperclass();
		} while (superClass != null && !"Object".equalsIgnoreCase(superClass.getSimpleName()));

		return fields;

	}

	public static Field getField(Object object, String property) throws ValidationException {
		try {
			if (object == null) {
				throw new ValidationException("Object nulo informado pra buscar propriedade: " + property);
			}

			if (property == null || property.trim().isEmpty()) {
				throw new ValidationException("property nula informada pra buscar no object: " + object);
			}

			// The trimmed property is matched against field names ignoring case. Because subclass
			// fields are listed first, a subclass field shadows an ancestor field with the same
			// name.
			return getField(object.getClass()).stream().filter(o -> o.getName().equalsIgnoreCase(property.trim()))
					.findFirst().get();
		} catch (Exception e) {
			// Every failure, including the validation errors above and a missing field, is
			// rethrown as one ValidationException that names the property and class.
			throw new ValidationException("Não foi encontrado o campo: " + property + " na classe: "
					+ (object == null ? "null" : object.getClass().getSimpleName()));
		}
	}

	public static Field getField(Class clazzType, String filter) {
		try {
			// Matches on the simple name of the field's type, not on the field name. Returns the
			// first declared match, or null when none exists, because get(0) on an empty list
			// throws and is caught.
			return Arrays.stream(clazzType.getDeclaredFields()).filter(f -> f.getType().getSimpleName().equalsIgnoreCase(filter))
					.collect(Collectors.toList()).get(0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static List<Field> getFields(Class clazzType, String filter) {
		try {

			// Gera um novo getFields caso o filter contenha pontos
			if(filter.contains(".")) {

				// Split 1
				if (filter.chars().filter(ch -> ch == '.').count() == 1) {

					// With one dot, the first field whose type matches the first segment is found,
					// and all fields of that field's type matching the second segment are
					// returned.
					return getFields(getFields(clazzType, filter.split("\\.")[0]).get(0).getType(), filter.split("\\.")[1]);

				// Split 2 ou mais
				} else {
					List<Field> fields = new ArrayList<>();
					Field field = getField(clazzType, filter.split("\\.")[0]);

					if(field == null) {
						return new ArrayList<>();
					}

					fields.add(field);

					// With two or more dots the result is the chain of fields, one per segment.
					// For "A.B.C" there are two dots, so i runs 1 and 2, giving three fields. Any
					// missing step yields an empty list.
					for(int i = 1;i <= filter.chars().filter(ch -> ch == '.').count();i++) {

						field = getField(field.getType(), filter.split("\\.")[i]);

						if(field == null) {
							return new ArrayList<>();
						}

						fields.add(field);
					}

					return fields;
				}

			} else {
				return Arrays.stream(clazzType.getDeclaredFields()).filter(f -> f.getType().getSimpleName().equalsIgnoreCase(filter))
					.collect(Collectors.toList());
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<>();
		}
	}

	public static List<Field> getFields(Class clazzType, Type type) {
		try {
			// Compares types by identity, so subclasses or boxed and primitive counterparts of
			// type do not match.
			return Arrays.stream(clazzType.getDeclaredFields()).filter(f -> f.getType() == type).collect(Collectors.toList());
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<>();
		}
	}

	public static void setObject(Object object, String property, Object value) throws ValidationException {
		try {
			// A missing field surfaces as ValidationException from getField. Only access failures
			// are caught and printed here.
			Field field = getField(object, property);
			field.setAccessible(true);
			field.set(object, value);

		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	public static String getNameSessionClass(String sessionName) {
		
		return "";
	}

	public static Object getObject(Object object, String property) {

		try {

			// A null root is allowed only for paths that start with "Session", whose root comes
			// from a static call.
			if (object == null && !property.startsWith("Session")) {
				throw new ValidationException("Object nulo informado pra buscar propriedade: " + property);
			}

			if (property.contains(".")) {

				String[] properties = property.split("\\.");
				Object tmpSession = null;

				// The second segment names a no-arg static method. Its result is returned for a
				// two-segment path, or it becomes the root for the remaining segments.
				if( properties[0].startsWith("Session") ) {

					tmpSession = executeStaticMethod(getNameSessionClass(properties[0]), properties[1]);

					if( properties.length == 2 ) {

						return tmpSession;

					} else {

						object = tmpSession;
						properties = Arrays.copyOfRange(properties,2,properties.length);
					}
				}

				// acessa o ultimo atributo
				property = properties[properties.length - 1];

				int i = 0;
				Object tmp = object;

				// The loop walks segments until it reaches one equal, ignoring case, to the last
				// one. For "a.b.c", tmp becomes a, then b, and the loop stops at "c"; the final
				// read takes c from b.
				do {

					tmp = getObjectAux(tmp, properties[i]);
					i++;

				} while (property.compareToIgnoreCase(properties[i]) != 0);

				object = tmp;
			}

			return getObjectAux(object, property);

		} catch (Exception e) {
			// Any failure in the walk is printed and returned as null.
			e.printStackTrace();
			return null;
		}
	}

	public static Object getObject(String property) {
		if (!property.contains(".")) {
			try {
				throw new Exception();
			} catch (Exception e) {
				// A dotless path returns this fixed message string in place of a value.
				return "Método aceito apenas para buscar na sessão";
			}
		}
		return getObject(null, property);
	}

	/**
	 * Método responsável por extrair malabarismo pra busca das propriedades
	 * 
	 * @param object
	 * @param property
	 * @return
	 * @throws Exception
	 */
	protected static Object getObjectAux(Object object, String property) throws Exception {
		Field field = getField(object, property);
		// Opening access allows private fields to be read. Failures propagate to the caller.
		field.setAccessible(true);

		return field.get(object);
	}

	public static Object executeStaticMethod(String className, String methodName) throws Exception {

		// Only public no-arg methods are found by getMethod. A null receiver is what makes invoke
		// call the static method.
		return Class.forName(className).getMethod(methodName).invoke(null);
	}

	public static Object executeStaticMethod(String className, String methodName, List<Class> methodParamType,
			Object... methodParamValues) throws Exception {

		Class classe = Class.forName(className);
		// An empty type list selects the no-arg overload. A null methodParamValues invokes it with
		// no arguments.
		Method method = Validate.isEmpty(methodParamType) ? classe.getMethod(methodName)
				: classe.getMethod(methodName, methodParamType.toArray(new Class[methodParamType.size()]));

		return methodParamValues != null ? method.invoke(null, methodParamValues) : method.invoke(null);
	}

	public static Object executeMethod(String className, String methodName) throws Exception {

		return executeMethod(className, null, null, methodName, null, null);
	}

	public static Object executeMethodFromObject(Object obj, String methodName) throws Exception {

		Method method = obj.getClass().getMethod(methodName);

		return method.invoke(obj);
	}

	public static Object executeMethod(String className, String methodName, List<Class> methodParamType,
			Object... methodParamValues) throws Exception {

		return executeMethod(className, null, null, methodName, methodParamType, methodParamValues);
	}

	public static Object executeMethod(String className, List<Class> classParamType, List<Object> classParamValues,
			String methodName) throws Exception {

		return executeMethod(className, classParamType, classParamValues, methodName, null, null);
	}

	public static Object executeMethod(String className, List<Class> classParamType, List<Object> classParamValues,
			String methodName, List<Class> methodParamType, Object... methodParamValues) throws Exception {

		Class classe = Class.forName(className);
		// The constructor is chosen by whether the value list is empty, not the type list, so both
		// lists must agree in length and order.
		Constructor constructor = Validate.isEmpty(classParamValues) ? classe.getConstructor()
				: classe.getConstructor(classParamType.toArray(new Class[classParamType.size()]));

		Object object = Validate.isEmpty(classParamValues) ? constructor.newInstance()
				: constructor.newInstance(classParamValues.toArray(new Object[classParamValues.size()]));

		Method method = Validate.isEmpty(methodParamType) ? classe.getMethod(methodName)
				: classe.getMethod(methodName, methodParamType.toArray(new Class[methodParamType.size()]));

		// A new instance is created on every call, so no state is kept between invocations.
		return methodParamValues != null ? method.invoke(object, methodParamValues) : method.invoke(object);
	}

	public static Object executeMethod(Object object, String methodName, List<Class> methodParamType,
			Object... methodParamValues) throws Exception {

		Class classe = object.getClass();
		Method method = Validate.isEmpty(methodParamType) ? classe.getMethod(methodName)
				: classe.getMethod(methodName, methodParamType.toArray(new Class[methodParamType.size()]));

		return methodParamValues != null ? method.invoke(object, methodParamValues) : method.invoke(object);
	}

	public static Object newInstance(final Type type)
			throws ClassNotFoundException, InstantiationException, IllegalAccessException {

		// The class is found from the text of the Type, for example "class java.lang.String"
		// becomes java.lang.String.
		Class<?> clazz = getClass(type);
		if (clazz == null) {
			return null;
		}
		try {
			// A missing no-arg constructor, or one that throws, is printed and gives a null
			// result.
			return clazz.getDeclaredConstructor().newInstance();
		} catch (InvocationTargetException e) {
			e.printStackTrace();

		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Object newInstance(String clazz) throws Exception {

		return Class.forName(clazz).getConstructor().newInstance();
	}

	public static String getClassName(final Type type) {

		if (type == null) {
			// A null type gives "", which getClass turns into a null class.
			return "";
		} else {
			String className = type.toString();

			if (className.startsWith(TYPE_NAME_PREFIX)) {
				className = className.substring(TYPE_NAME_PREFIX.length());
			}
			return className;
		}

	}

	public static Class<?> getClass(final Type type) throws ClassNotFoundException {

		String className = getClassName(type);

		if (className != null && !className.isEmpty()) {
			return Class.forName(className);
		} else {
			return null;
		}

	}

	public static void main(String[] args) {
	}

	public static Object executeMethod(String className, Object object, String methodName,
			List<Class> methodParamType, Object... objetos) throws Exception {

		Class classe = Class.forName(className);

		Method method = Validate.isEmpty(methodParamType) ? classe.getMethod(methodName)
				: classe.getMethod(methodName, methodParamType.toArray(new Class[methodParamType.size()]));

		// object is the receiver and may be null for static methods. A null objetos invokes
		// without arguments.
		return objetos != null ? method.invoke(object, objetos) : method.invoke(object);
	}

	public static Object getNewInstance(String className, List<Class> classParamType, List<Object> classParamValues)
			throws Exception {

		Class classe = Class.forName(className);
		Constructor constructor = Validate.isEmpty(classParamValues) ? classe.getConstructor()
				: classe.getConstructor(classParamType.toArray(new Class[classParamType.size()]));

		return Validate.isEmpty(classParamValues) ? constructor.newInstance()
				: constructor.newInstance(classParamValues.toArray(new Object[classParamValues.size()]));
	}

	public static Object getNewInstance(String className) throws Exception {

		return Class.forName(className).getConstructor().newInstance();
	}

	public static EntityManager getEntityManager() {
		try {
			// The factory class and its static no-arg getEntityManager are resolved by name at run
			// time. Any failure is printed and gives null.
			return (EntityManager) JayReflection.executeStaticMethod("br.com.factory.JPAFactory", "getEntityManager");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static <T> String getKey(T model) throws Exception {

		if (model == null) {
			return "";
		}

		// The model's class must carry SicapKey. Its keys element is a comma-separated list of
		// property names.
		String keys = model.getClass().getAnnotation(SicapKey.class).keys();

		String keyValue = " ( Chave: ";

		try {
			for (String key : keys.split(",")) {

				// For a dotted key, only the segment after the first dot is kept: "a.id" reads
				// property id.
				key = key.contains(".") ? key.split("\\.")[1].trim() : key.trim();

				keyValue += key + " = " + JayReflection.getObject(model, key) + ", ";
			}
		} catch (Exception ex) {
		}

		// Removes the trailing ", " before closing. If a read fails, the keys already added are
		// kept. If none were added, the result is " ( Chave)". Example: keys "a.id, b" gives " (
		// Chave: id = 5, b = x)".
		return keyValue.substring(0, keyValue.length() - 2) + ")";

	}

	public static String getClassNameByPackage(String pack, String className) {
		try {
			// SubTypesScanner(false) keeps direct subtypes of Object, so every class in the
			// package is listed.
			Reflections reflections = new Reflections(pack, new SubTypesScanner(false));
			// className is compared with the fully qualified name, ignoring case. The correctly
			// cased name is returned, or "" when there is no match or the scan fails.
			return reflections.getSubTypesOf(Object.class).stream()
					.filter(o -> o.getName().equalsIgnoreCase(className)).findFirst().get().getName();
		} catch (Exception e) {
			return "";
		}
	}

}
