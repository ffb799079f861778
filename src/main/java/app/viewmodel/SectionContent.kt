package app.viewmodel

/**
 * A row of a grammar chapter's sections (label, example, description, table, comment, audio...).
 */
interface SectionContent
