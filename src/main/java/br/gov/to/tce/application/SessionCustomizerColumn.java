/*
 * EclipseLink session customizer that runs while the persistence session is set up. It first
 * strips the Transient annotation from the Lei class. It then walks each descriptor whose alias
 * matches its table name ignoring case, and changes the column names of its mappings to the
 * attribute's spelling. Aggregate mappings get their field translations re-registered under the
 * matching attribute, and direct mappings take the attribute name when it differs only in case.
 * Foreign-key and map key fields are each passed their own name back through setName.
 */
package br.gov.to.tce.application;

import br.gov.to.tce.model.ap.relacional.Lei;
import br.gov.to.tce.util.JavassistUtils;

import javax.persistence.Transient;

import org.eclipse.persistence.descriptors.ClassDescriptor;
import org.eclipse.persistence.dynamic.DynamicHelper;
import org.eclipse.persistence.internal.helper.DatabaseField;
import org.eclipse.persistence.mappings.AggregateObjectMapping;
import org.eclipse.persistence.mappings.Association;
import org.eclipse.persistence.mappings.DatabaseMapping;
import org.eclipse.persistence.mappings.DirectMapMapping;
import org.eclipse.persistence.mappings.ObjectReferenceMapping;
import org.eclipse.persistence.sessions.Session;

public class SessionCustomizerColumn extends DynamicHelper.SessionCustomizer {

    @Override
    public void customize(Session session) {

        // Runs before the descriptors are walked, so Lei no longer carries the Transient
        // annotation when mappings are adjusted.
        JavassistUtils.removeAnnotationFromClass(Lei.class, Transient.class);

        for (ClassDescriptor descriptor : session.getDescriptors().values()) {

            // Descriptors with no table are skipped. The alias and table name must match ignoring
            // case, so an alias Lei with table LEI qualifies.
            if (!descriptor.getTables().isEmpty() && (descriptor.getAlias().equalsIgnoreCase(descriptor.getTableName()))) {

                for (DatabaseMapping mapping : descriptor.getMappings()) {

                    if (mapping instanceof AggregateObjectMapping) {
                        for (Association association : ((AggregateObjectMapping) mapping).getAggregateToSourceFieldAssociations()) {
                            // Each association pairs an attribute name (the key, cast to String)
                            // with the source DatabaseField (the value).
                            DatabaseField field = (DatabaseField) association.getValue();
                            field.setName(field.getName());
                            // The target attribute is the first one in the aggregate's descriptor
                            // whose name matches the association key, ignoring case. The old key is
                            // removed and the field is re-registered under that attribute.
                            for (DatabaseMapping attrMapping : session.getDescriptor(((AggregateObjectMapping) mapping).getReferenceClass()).getMappings()) {
                                if (attrMapping.getAttributeName().equalsIgnoreCase((String) association.getKey())) {
                                    ((AggregateObjectMapping) mapping).getAggregateToSourceFields().remove(association.getKey());
                                    ((AggregateObjectMapping) mapping).addFieldTranslation(field, attrMapping.getAttributeName());
                                    // Only the first matching attribute is used.
                                    break;
                                }
                            }

                        }
                    } else if (mapping instanceof ObjectReferenceMapping) {
                        // Foreign-key fields of reference mappings keep their names; each is
                        // passed back through setName.
                        for (DatabaseField foreignKey : ((ObjectReferenceMapping) mapping).getForeignKeyFields()) {

                            foreignKey.setName(foreignKey.getName());
                        }
                    } else if (mapping instanceof DirectMapMapping) {

                        for (DatabaseField referenceKey : ((DirectMapMapping) mapping).getReferenceKeyFields()) {

                            referenceKey.setName(referenceKey.getName());

                        }

                        for (DatabaseField sourceKey : ((DirectMapMapping) mapping).getSourceKeyFields()) {

                            sourceKey.setName(sourceKey.getName());

                        }

                    } else {

                        // Mappings without a single field return null here and are left untouched.
                        DatabaseField field = mapping.getField();

                        // column name takes the attribute's spelling when they differ only in case
                        if (field != null && !mapping.getAttributeName().isEmpty() && field.getName().equalsIgnoreCase(mapping.getAttributeName())) {

                            // For example, attribute idCargo mapped to column IDCARGO ends up with
                            // column name idCargo.
                            field.setName(mapping.getAttributeName());

                        }
                    }
                }

            }

        }
    }

}
