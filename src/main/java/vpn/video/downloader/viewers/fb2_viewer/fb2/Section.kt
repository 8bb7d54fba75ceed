package vpn.video.downloader.viewers.fb2_viewer.fb2

/** A `<section>`: its own text blocks in order, and its nested sections. */
class Section(val elements: List<Element>, val sections: List<Section>)
