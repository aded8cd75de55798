/*
 * Supplies fixed, in-memory catalogues of list entries, each DataModel pairing an image reference,
 * a title, a second text value and a relative path to a text file. Each of the six static factory
 * methods builds a fresh ArrayList, filled in a fixed order, so callers get independent lists they
 * can reorder or change without affecting later calls. Every entry reports view type 0 through the
 * MultiItemEntity contract, so a multi-type adapter treats all of them as one kind of row. Nothing
 * here reads the files or loads images; the class only carries the strings for other code to
 * resolve.
 */
package com.jallaro.topic.book.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter library's MultiItemEntity so instances can feed its multi-type adapters,
 * and Serializable so an instance can be written whole; every field is a String, so default
 * serialization covers the full state with no custom handling.
 */
public class DataModel  implements MultiItemEntity, Serializable
{
    /**
     * Image source for the row. Most values are http or https addresses, but one entry in getData5
     * holds an inline data URI instead, so any code that displays this field must accept both
     * forms.
     */
    public String img;
    /**
     * Display title, stored verbatim; a few titles keep a trailing space because nothing here
     * trims them.
     */
    public String title;
    /**
     * Second text value. In the shown lists it is either a string of digits or the empty string.
     * Across all six lists it is empty exactly for the entries whose filePath has no folder
     * prefix. Code that converts it to a number therefore has to check for "" first, or the
     * bare-path entries will fail to parse.
     */
    public String title2;
    /**
     * Relative path to a .txt resource, either folder-qualified such as "shu/t2.txt" or bare such
     * as "tu1.txt". It is only stored here; resolving it against a base location happens in the
     * code that reads the file.
     */
    public String filePath;

    /**
     * Assigns the four arguments directly with no validation, so null or empty strings are kept as
     * given and only surface where the fields are used. The parameter order is img, title, title2,
     * filePath, and every factory call below depends on it.
     */
    public DataModel(String img, String title, String title2, String filePath) {
        this.img = img;
        this.title = title;
        this.title2 = title2;
        this.filePath = filePath;
    }

    /**
     * Builds a new list of 8 entries, all under the same folder prefix and all with a numeric
     * title2. List position does not follow the number in the file name: index 0 is
     * "yuwen/t7.txt", index 1 is "yuwen/t8.txt" and index 2 is "yuwen/t1.txt". Look entries up by
     * filePath rather than assuming index n maps to file n+1.
     */
    public static List<DataModel> getData()
    {
        // A fresh ArrayList on each call means no static state is shared between callers.
        List<DataModel> dataModels = new ArrayList<>();

        // Arguments follow the constructor order. Swapping the last two would still compile,
        // because all four are Strings, but it would silently produce a row whose second text is a
        // path.
        dataModels.add(new DataModel("https://pics2.baidu.com/feed/14ce36d3d539b600996f86e281d2a12ec75cb74d.jpeg?token=522b70445cc71d0cda261e68ab51d6ba&s=B51A23774B42664D0AC35F6D0300E078",
                "语文很重要，那如何学好语文，方法小结","4976","yuwen/t7.txt"));
        dataModels.add(new DataModel("https://pics0.baidu.com/feed/7c1ed21b0ef41bd5a88a92b59bfe36cd38db3d44.jpeg?token=1f951521e029ee41cd382c5adda5acaa",
                "如何学好语文的方法及技巧，全是干货值得收藏","4976","yuwen/t8.txt"));
        dataModels.add(new DataModel("https://pics0.baidu.com/feed/6609c93d70cf3bc76d7c14a0c67c71a6cc112a86.jpeg?token=ac17ebfda335c33eec5d2acfe20469c3&s=E3039F0A4BB7C9EF0CF0AF41030090F7",
                "语文学习方法有哪些？我为什么推荐这5个方法？","2561","yuwen/t1.txt"));
        dataModels.add(new DataModel("https://pic1.zhimg.com/v2-c6521b15a3d0b28725f719b4d69abb14_1440w.jpg?source=172ae18b",
                "语文学习的一些经验和方法","3630","yuwen/t2.txt"));
        dataModels.add(new DataModel("https://pics4.baidu.com/feed/8694a4c27d1ed21b611528e6fc793dc050da3ff4.jpeg?token=d13f445f7608718a04ab9acd38dbd78e&s=FF114D8B0CB21A806D9C518C0300E000",
                "得语文者得天下！学好语文的好方法！","1957","yuwen/t3.txt"));
        dataModels.add(new DataModel("https://pics3.baidu.com/feed/2cf5e0fe9925bc313e47e6ac9a2f2fb7ca1370e7.jpeg?token=a50575f09e1bd9b2f1f786940d6d8f3b",
                "语文学习方法精髓全在这里，家长们快收藏！","5612","yuwen/t4.txt"));
        dataModels.add(new DataModel("https://p.9136.com/00/l/d3efcec410_5fbf7f3d5c12a.jpg",
                "语文的学习方法","4976","yuwen/t5.txt"));
        dataModels.add(new DataModel("https://nimg.ws.126.net/?url=http%3A%2F%2Fdingyue.ws.126.net%2F2019%2F1211%2Fa64d4585j00q2cob60019c200u000k0g00xc00m8.jpg&thumbnail=650x2147483647&quality=80&type=jpg",
                "清华女学霸自述：语文这些学习方法掌握了，高考你也能拿148","3568","yuwen/t6.txt"));
        // The caller owns the returned list; this class keeps no reference to it.
        return dataModels;
    }

    /**
     * Builds 8 entries under one folder prefix. As in getData, the order differs from the file
     * numbering: the list starts at "shu/t2.txt" and ends with "shu/t1.txt" at index 7.
     */
    public static List<DataModel> getData1()
    {
        List<DataModel> dataModels = new ArrayList<>();

        dataModels.add(new DataModel("https://p.9136.com/0b/l/lm4848.jpg",
                "高中数学的学习方法与技巧","2126","shu/t2.txt"));
        dataModels.add(new DataModel("https://img.qinxue365.com/uploads/allimg/1711/4084-1G1141J50Q63.jpg",
                "数学学习方法与技巧","3017","shu/t3.txt"));
        dataModels.add(new DataModel("http://5b0988e595225.cdn.sohucs.com/images/20190806/23d2f1617c0843b6a85f89a53bf6acac.jpeg",
                "高中数学学习方法梳理 ","2938","shu/t4.txt"));
        dataModels.add(new DataModel("https://pics2.baidu.com/feed/5bafa40f4bfbfbed5e285a9ceb4ce533aec31f25.jpeg?token=005d0a1cf328d32996d966e3972dd16c&s=CBD35D9A9CD6FFEB0E516DCE0300F022",
                "高中学生学习的正确方法","5642","shu/t7.txt"));
        dataModels.add(new DataModel("https://t11.baidu.com/it/u=1773753580,322507526&fm=173&app=25&f=JPEG?w=549&h=378&s=82B27B873EB328842F8C840C030010C2",
                "高中生学习习惯中的九大最好学习方法","3561","shu/t8.txt"));
        dataModels.add(new DataModel("http://n.sinaimg.cn/sinakd20220117ac/200/w1080h720/20220117/1a6d-70a13aa8934a766cad997ded3a9bd561.jpg",
                "高中数学：想要有个好成绩，这些学霸的学习攻略你一定要了解！","4126","shu/t5.txt"));
        dataModels.add(new DataModel("http://www.fangfajun.com/uploads/allimg/1808/2-1PR91535391Y.jpg",
                "怎样才能学好高中数学_高中数学常见问题和学习方法","2627","shu/t6.txt"));
        dataModels.add(new DataModel("https://t12.baidu.com/it/u=826171028,297533910&fm=173&app=25&f=JPEG?w=600&h=375&s=F8211F702B824D6A0A61DADC020070B5",
                "高中数学学习方法，建议收藏！","4125","shu/t1.txt"));
        return dataModels;
    }

    /**
     * Builds 12 entries in two shapes: folder-qualified "ying/" paths with a numeric title2, and
     * bare "tuN.txt" paths with an empty title2. The shapes are interleaved rather than grouped.
     * Index 0 is "ying/t1.txt", indexes 1 to 4 are tu1 to tu4, indexes 5 to 7 return to the
     * folder, indexes 8 to 10 are tu5 to tu7, and index 11 is a folder entry again.
     */
    public static List<DataModel> getData2()
    {
        List<DataModel> dataModels = new ArrayList<>();

        dataModels.add(new DataModel("https://t12.baidu.com/it/u=4206181550,1308468244&fm=173&app=25&f=JPEG?w=640&h=419&s=F9E39B500FFEFDCC06629843030050BB",
                "高中英语，学习方法慷慨分享，值得收藏","4218","ying/t1.txt"));
        // This is the first bare-path entry. Its title2 is "", so a row built from it has no
        // second value to show.
        dataModels.add(new DataModel("https://t10.baidu.com/it/u=4232885679,682049743&fm=173&app=25&f=JPEG?w=640&h=255&s=1605FE0499D148534C9B605A030080FA",
                "孩子提升英语的方法和技巧","","tu1.txt"));
        dataModels.add(new DataModel("https://exp-picture.cdn.bcebos.com/f367139a310e1799343dac0cc9406afec214a3af.jpg?x-bce-process=image%2Fresize%2Cm_lfit%2Cw_500%2Climit_1%2Fformat%2Cf_jpg%2Fquality%2Cq_80",
                "如何提高英语的听力和口语水平","","tu2.txt"));
        dataModels.add(new DataModel("https://exp-picture.cdn.bcebos.com/a965c6e9ccd2bb6664de9cf59b2a04e23fa2c6df.jpg?x-bce-process=image%2Fresize%2Cm_lfit%2Cw_500%2Climit_1%2Fquality%2Cq_80",
                "激发孩子对英语的兴趣","","tu3.txt"));
        dataModels.add(new DataModel("http://biteabc-activities.biteabc.com/FtXn0VJUnkXtDvAh601U4wLgMwnA",
                "情景对话，日常英语口语对话则是最为实用的。","","tu4.txt"));
        dataModels.add(new DataModel("https://t11.baidu.com/it/u=3411753526,1367366122&fm=173&app=49&f=JPEG?w=595&h=421&s=F9378354CCD149EB007378CC0300E0AA",
                "北大状元分享高中英语学习方法，学好英语原来这么简单","3125","ying/t2.txt"));
        dataModels.add(new DataModel("https://img.qinxue365.com/uploads/allimg/1801/4094-1P115115954E9.jpg",
                "浅谈高中 英语 学习方法","3518","ying/t3.txt"));
        dataModels.add(new DataModel("https://p.9136.com/1c/l/lm5036.jpg",
                "高中英语学习方法总结","2917","ying/t4.txt"));
        dataModels.add(new DataModel("https://exp-picture.cdn.bcebos.com/01bd69f7980e5f2039a2d36ebd20b93acc898e68.jpg?x-bce-process=image%2Fresize%2Cm_lfit%2Cw_500%2Climit_1%2Fquality%2Cq_80",
                "英语要注重整体性学习","","tu5.txt"));
        dataModels.add(new DataModel("https://img.vipkidstatic.com/ug/img/090e1304a8694e3189b02c35ec52cbc81545898106.jpeg",
                "英语启蒙的听、看、说、读四步走","","tu6.txt"));
        dataModels.add(new DataModel("https://exp-picture.cdn.bcebos.com/2184380f8835dd8a459fb6b303013870d4418795.jpg?x-bce-process=image%2Fresize%2Cm_lfit%2Cw_500%2Climit_1%2Fquality%2Cq_80",
                "让孩子快速学会地道的英语","","tu7.txt"));
        dataModels.add(new DataModel("https://n1image.hjfile.cn/qa/2020/09/22/36df30533eef193388d55154c6986f83.jpg",
                "如何学好高中英语","2497","ying/t6.txt"));
        return dataModels;
    }

    /**
     * Builds 12 entries from two folder prefixes, interleaved rather than grouped. The list runs
     * two "li" entries, then three "wen", then four "li", then three "wen". A caller that wants
     * only one group has to filter on the filePath prefix instead of slicing by index.
     */
    public static List<DataModel> getData3()
    {
        List<DataModel> dataModels = new ArrayList<>();
        // Every entry in this list has a folder prefix, so each carries a non-empty title2.
        dataModels.add(new DataModel("https://pics4.baidu.com/feed/0df3d7ca7bcb0a4628a6d6d33e825a226960afb8.jpeg?token=e673959a83c7489b44aa985f9630fab3",
                "高中理科怎么学才高效？学习理科的一些好技巧","3751","li/t1.txt"));
        dataModels.add(new DataModel("http://img.mp.itc.cn/upload/20161023/f66380bb6a0446528f64eadd454d0e55_th.jpeg",
                "干货 | 清华理科学霸提供的最详尽的学习方法","2678","li/t2.txt"));
        dataModels.add(new DataModel("https://p.9136.com/00/l/lm1804.jpg",
                "高中文科生的学习技巧","2315","wen/t1.txt"));
        dataModels.add(new DataModel("https://pic1.zhimg.com/v2-c8903e84a8b38153013a0e03465b685c_1440w.jpg?source=172ae18b",
                "学霸秘诀：高中文科学习必备的4个技巧！","5659","wen/t2.txt"));
        dataModels.add(new DataModel("https://exp-picture.cdn.bcebos.com/fab31cb375d7997b23527febf9dade49600fd939.jpg?x-bce-process=image%2Fresize%2Cm_lfit%2Cw_500%2Climit_1%2Fquality%2Cq_80"
                ,"高中文科有什么学习方法","4311","wen/t3.txt"));
        dataModels.add(new DataModel("https://pics6.baidu.com/feed/f7246b600c3387448fc5656b1571fafed72aa02e.jpeg?token=c469452eb2db0300a74bd478924b6383",
                "如何学好高中数理化？首先要掌握这3种学习方法，轻松提升分数","4143","li/t3.txt"));
        dataModels.add(new DataModel("https://pic3.zhimg.com/v2-2812f74263bf77529c39e19fe9877702_1440w.jpg?source=172ae18b",
                "高中理科怎么学？抓好这3点+1个思维工具，轻松学好数理化","3214","li/t4.txt"));
        dataModels.add(new DataModel("https://5b0988e595225.cdn.sohucs.com/images/20180107/8af70feba1ee4baebe1f397742f941e8.jpeg",
                "如何学好高中物理、高分学霸教你最好的学习技巧！ ","2510","li/t5.txt"));
        dataModels.add(new DataModel("https://pic3.zhimg.com/80/v2-09bc48751e8c669bc767cb1ce91ee926_720w.jpg",
                "高中理科学习方法 理科学霸学习技巧有哪些","5152","li/t6.txt"));
        dataModels.add(new DataModel("http://img.gaosan.com/upload/peitu/600/0212.jpg",
                "高中怎么学文科 文科学霸学习方法","3082","wen/t4.txt"));
        dataModels.add(new DataModel("https://pics2.baidu.com/feed/11385343fbf2b211b9cbcfea4d08513f0dd78e38.jpeg?token=8dee6ad4ddda29052b8117ce417b4dd1&s=4DF024C5476335055DBD852203006053",
                "高中生文科：有效提高记忆力的七个技巧方法","2153","wen/t5.txt"));
        dataModels.add(new DataModel("https://pics4.baidu.com/feed/9345d688d43f87942f94777818137ff21bd53a0f.jpeg?token=9580ec0d52b147162c1fae362b5867e1",
                "记忆方法：文科中理解记忆的具体操作四个步骤详解（干货篇）","4249","wen/t6.txt"));

        return  dataModels;
    }

    /**
     * Builds 6 entries, all with bare paths running from "wen2.txt" to "wen7.txt" and all with an
     * empty title2, so nothing in this list has a number to show.
     */
    public static List<DataModel> getData4()
    {
        List<DataModel> dataModels = new ArrayList<>();
        // The trailing arguments are split across lines, but the order is still img, title, an
        // empty title2, then filePath.
        dataModels.add(new DataModel("http://dingyue.ws.126.net/2021/0227/922242afg00qp6hk900tfc000dw007tm.gif",
                "学习伴随我们终生，想要掌握正确的学习方式，唯有不断地尝试错误",""
                ,"wen2.txt"));
        dataModels.add(new DataModel("https://upload-images.jianshu.io/upload_images/3994220-d4efee05b7fc5e3f?imageMogr2/auto-orient/strip|imageView2/2/w/600/format/webp",
                "9个科学高效的学习方法，助你轻松提高学习效率！",""
                ,"wen3.txt"));
        dataModels.add(new DataModel("https://pics1.baidu.com/feed/b219ebc4b74543a961d1a10cf2cf4b84bb011403.jpeg?token=b4d14339a98402cf1f371b832ef46a0b",
                "提高学习效率最可行的三个技巧，帮你快速提升",""
                ,"wen4.txt"));
        dataModels.add(new DataModel("https://img.mp.itc.cn/upload/20170502/f42e5ac6ad5e4bda812a524bb548ec0b_th.jpg",
                "培养学习兴趣的8种方法 ",""
                ,"wen5.txt"));
        dataModels.add(new DataModel("https://t12.baidu.com/it/u=3719955584,4000171892&fm=173&app=25&f=JPEG?w=574&h=294&s=81BE7D9654C04EE35075FC7403007063",
                "如何培养学生良好的学习习惯，六种方法供参考",""
                ,"wen6.txt"));
        dataModels.add(new DataModel("https://t10.baidu.com/it/u=1545064257,1031029147&fm=173&app=49&f=JPEG?w=640&h=406&s=29B4E7165BD274C05C6ACA6E03006063",
                "什么是学习能力，包含哪些核心能力，进行学习能力训练目的",""
                ,"wen7.txt"));
        return  dataModels;
    }

    /**
     * Builds 8 entries, each with a bare "classN.txt" path and an empty title2. The paths run from
     * class7 to class12 and then class1 and class2, so index 6 is "class1.txt" and index 7 is
     * "class2.txt".
     */
    public static List<DataModel> getData5()
    {
        List<DataModel> dataModels = new ArrayList<>();

        dataModels.add(new DataModel("https://pic2.zhimg.com/80/v2-bcbcccb4dbfc00ba005cfda5a5ffb7f3_720w.jpg?source=1940ef5c",
                "这十条学习方法，超级有用，看懂之后甩开95%的人。",""
                ,"class7.txt"));
        dataModels.add(new DataModel("https://img0.baidu.com/it/u=75209072,3494275006&fm=26&fmt=auto",
                "如何使用康奈尔笔记法高效做笔记",""
                ,"class8.txt"));
        // This img is an inline data URI that carries the encoded image in the string itself
        // rather than pointing to an address. It is far longer than the other values and needs a
        // loader that accepts the data: scheme.
        dataModels.add(new DataModel("data:image/jpeg;base64,/9j/4AAQSkZJRgABAQEASABIAAD/2wBDAAgGBgcGBQgHBwcJCQgKDBQNDAsLDBkSEw8UHRofHh0aHBwgJC4nICIsIxwcKDcpLDAxNDQ0Hyc5PTgyPC4zNDL/2wBDAQkJCQwLDBgNDRgyIRwhMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjIyMjL/wAARCAFkAfMDASIAAhEBAxEB/8QAHAAAAgMBAQEBAAAAAAAAAAAAAgMAAQQFBgcI/8QAUBAAAQMCAwMHCAcGAggEBwAAAQACAwQRBRIhMUFRBhMiYXGBkRQyQlKhscHRFSMzYnKCkgcWNENT4UTwJEVjc4OTosIXVLLSNWR0lKTi8f/EABoBAAMBAQEBAAAAAAAAAAAAAAABAgMEBQb/xAAsEQACAgEDBAICAgEFAQAAAAAAAQIRAxIhMQQTQVEUIgVhFTIzI1JxgZHB/9oADAMBAAIRAxEAPwD7lHpZaWlZwExpspSGxyiXnU5xMQxRLMgU50IAYhJQGS6Bz0AE59t6oOukuuSiaSgB4KLMkXRXSYDrhXdIBKvOjUh0NvqluKrNogLkAU51gll1yo510LQVBSHNNwjCBoRWKmwDBVpd7K7qlNMkIoVd9FRKbaAEqgoVAs3uUENiMIFd9FcXQhihQXRXVpiopCdiIqimBSMIETVMRhq0Ku6oRaiiiABI0QW1TLKWQAuyIK7KAIoAgooogCKKKIAEpUuwpqF4uEmNCYyntKWGWTAEJAw1FAomIiiiiAKOxIluFoSni6mQ0ZTIQU2KS6VKxSEWcsk3qLaVG9uxWhZsRLcyoiiiiYFKK1EqAzBElNcm3FlQyjoVRKpxQkqWBZKiAlVmSsdDL2UGqC90bE0IMNUyqwrsgAQFFaiTAE3QEph2JTtqgpF3KEuVEoRqqQgmtzFOayyuNtgmWTAECyllaiTQWA4Ie9G7YlkrmmqYwgVaAK7ojIC7KAKIrLZIVkVWVqKmgLVoQUSlDZFLKKwtCQbKBEoUAS6l0Kl0BYd1aWEYTAJRRRAFKK1EAUVLoSUOZADLqroLqg/VKwGqWuqBuESYA5VESiAKV3VISUAGohBRIAiFwRKIAzvZdAxtnLSWpThlKzaopMY11kd7rPmRtdcKlIQ5RUDdWrERRRRAGFqO6S1yO6lSKoIoCdVRN0JNggcYkcVQKAuVhyReka1NalNF05osE7IkgwiGqFW1MguylkSiAFoHNTSFVlDQ0xGVUxpunZdVAEKxsJuxGEsIwVRJCFSJUUALcbJRKZIlELnyK2UiwUQSwjCmKGMCtCDZXdbxZLRaim5Um2BAVYKEmyEOWTlTGNurSwUd1qpCaCUKG6l1QiKirVFAECMFLujCEwDurQq7pgWqOxS6l0AC4IbJiohAC0ABunWVBqloYTdiJCESoRFFFEAUUDgmISLoAFqYENlYQBaiiiAJuSnjVNQkXSasBJYrAsmFqllOkdkaUxLAsmBWhEUUUTA5QcizJIcjvouWMjfSGSgJ0V3VFbJggQCU1kd9dyZFFfaNFoygDYmwchTRZGNFLKwlZmywiahVhNMlhqKtytUIllLK1CgACqVlUkBSIGypRABXVEobqDVAEOoSyE2yByylEpC1LqFDdSMO6rMgJUunYDcyousl302qJ2Ki8yu6oC6KyTQy7og5ColdCGA3VpYciuhZAoJRCrBVqaewqJZEFStWhBXUugurumBZcoChJUBS1ANUVBWqAllLK1EAUqurYuSsnDlWFwbw4FnWfAu4yqGp+0pGiRCotoNmrLmuqlX5/7TbgOFKSjgXKG6xCNlEdnzpDZoTtcYw3zjuF0cMN7PthdRxHIcT3JZIURsGBvxfmBOYgGUBA8SmLVLhkdp7hm4wwNPEMPMnebb3kqXFNDLHJlX0OmSI4kiEpPRmjpUkwgB0z81uvZ8W1XUkk7dGz+zXwY5aOx08X9vdf0XbUaSC0WHtsMZZMsz8u+Nk+ANKqxVGl0cV7wyYabiitNG1pPejgZXYGAAQsFn3vjuo0oF6qgC8hqqT44+MMZ7ScLLwrmWDnc3yrw20SvdW/1HPfXX2JdIeaXidrHfKfSUorYoVRKbMW5IyIWwo5i4GlUgq7/g0yMuSAEhpRHrswYl+gxfFF6v6R3gfcTdvxKh+zkcdvwDsbm3ZLNu5hHdnJK9tP8Fhs93hgMDj1wJUYcMCPRM9KbP4fQq3g8IuNc93VYSybJ7xdmc8uLd2ahc5OOZDWnpqbsWNpGyd/Guz7lpw7EJcvZVA3M1rnh1oTB1b2VkXT8FZU6YUfGxjXJA/LaXq1PBTYRw0ibaQbaE10dfscLXY2+y+zBw1hawG+jTu5HrFk6WYGPhS8DYWKoNzqQLPw/RAwqpthvXJ3FmSOu0mlf0YnRsc92wXKvxyPa4stc0K1C5ALpR6BZldxDJNuVEimFdF1yG9dYpejUodRGSiUtPE8w1E4k11fk3qSjFZNYUNr9kDXgOxAF9tZAsi1s/sewPeS2ugKDjXaBrU/E6JW+r/wpyZNQYgi6eH7KGPJKymsVqwzcX1swwkvLhcbIX+KZrKNlTcVlqWzgLAVSqmBZc5TIebGnK2ESr3v0YiYZjQy7DYNS4AxLcUtoZmKvltXdohSGeKDtbpgqRTFyURsRfQiTjqhQbaVPKmNh/cz8y39Ls2pYVMy9Fxrr9i4WrOdPgJ1Zx+WJ8fcuoUk26hKFHU0d2+aXSGWpA6ZBmtY5Zzy9kZ3W8J+mpp0TC2U/B3uZs4l2p/IOP97pdJcpdKS8Mji9rRQwHRSMZ4EtRTMLbsBL5iDRUNHQ3HG2iMsyomh7lFXMRnTxpMeU1CA7vZ8C5RQUVwmJ3Ftu2r6Iuv/XHRhS7TFNVP3WsqPGG41bAy8zU3e9aVaQpV1Bv2ru8R/JaPC3BXurIn8CwMHD4Qcw/VjZgOwKyRNZIntMM9JQfHMsG1hcF1n8iNA+2mFitxyEj01Llj+JKh+OhMj4v9TXE3sGS7Xu03WOE0MbqkuaapyLH5vSXcixvVOO0SLbrWmEvyTsjSCpA1ct2YYJOhbE8jPdRxwsZp4ZU+SSoiO/ijSqQZyiBFoJ+JiIFxhIjnkObQbPeqaSrHXz9dsD9o0ruFnMSy3bZVGuTSVTVthNQ4vIpVaAqNXXnZ0Jx/C3xu5unr7nTu3CujlAoLO3qMaBzOTJvSMgbhU9WSGYiHdeiSfj2kU9EPBG4SHsPD3qaY4kDo5CDplA6iMNUE/tOFM4tsoVGy0/vpWh2ntcXkWjNhhsZNa9fsorvoJ/fDzeFfCnmPNdxpWqDYb7Mc4lLn6UpTRBy+iNhvPMSvPsGXpUqXxmT6ZG4mw9+ayRjGoNYCJjxu7A7/yrKWDDPS/qdGZy9JdiPdZ+9Pid0T2HozVs49qXsRX2y1BJUrDa8c6OvM8i2e1vGJRzG4zJIRfg5YFX3F3D4ScOtfiqKjA1urb8CVFbJBp6LwvXFPVj8z++0asTnSBPdIlhj6aeiCUlx6Mi5KHN1L/9E02uikiK7bhMasw/GRVbA05bMDHwS20uWvAHYU+cBu1LfKOyAMvCtI5k7xqUP/ZNcCU0WOP5JsGHKQSSyW+Rxr+wh1fOHFSnUXhCYkP+H1dxjOYl0z4WJPj1yzXuyjUdEzd4zHwSW4A6+PnRi6VtyjHdgPNmnOr2Dz9Jn8ZDxuq53G+5Kqy/N3hBHMcJ5HRIhpMmeHmlbTGDr1JTJ2hK6WJ0w0ubYCU4Q0tHX8Ju+lSaKwsG0JLSqoNNNMm44TbmpeGnMqpMstlzAqM1WbfT/pcM4Hv5JuRZeMVcGxXSe6MDoypVPb+RD4yr4a9sQaaWeGwZHJCl7bAO4EpKn7EInX7yn9fcB4o9Lk4EWq8xQxDzRhDjZdLnuyT/WR+nELVTvZJ17/AOU9hZyrhYUL24U4Z8ENapxu2GjYWlFNKGhFG2LDiuzEwkxfjs0qIyH+PU32XQw52aPmOfbQOuYKcFeqq7vhiIbSz2YHDq2V5JVzwqfrp2NcXr6S1IOvYs3lBx2b/PN3TIm9i1jaGjBTWYVp2CcPkIm+Ri+LVPrIdzDfRSo9ahaRStA50D4NrS6OEp6sZ0q2IpVL5f0IJkRUdlhNhvCKhF+Kf1K2fWFqYZJFdVIsjTWnkLb3vRpQhC6zpt8lG+hHiHuRBqgyAWnahIq9L/L/RoSCUJtTdRBZgwBr6LkMq1yIYj2uv5e7Prq8FA0bEJzd9pxTQbqusVt9XsgbpB46kc2vsiqkKKzCOrWxhCVGhEHujAuKwdhn5CUcrwNZrtCwVpT4L2ahgfr4eIxEU1e/cHO4xiRaQEVD6X1ZpDDVAHFdtqhbJJ4zp5IURhTlMu12pzWYZ3w0TOmbSIM46jKZCFHzOwAVQ2xc2hFqYntamF8/gJNmAX6hFl4OhYXDOUG1lp6o7uIKB2iYw54m/kXmpWdsnX8HAzXS5QIKllqqQYNb4zGalpSAbYcrRtC1T/mcXFiikHJxoDnO5xoQgaxzrJb5C8nBdEWxXTbuArBhaH4Dh7ZXGyWQ+EahAhAb72K3e6PkYyWxdpkVv3t6kxoxwyyl3sVsFmxG2NtUpy7ZjFkBNM9qNWiWQ8VyDIq2AFaopbVLBGTC7HkrZLkKyJ0akJ+7ZpHXwdnXE71xnC34AFr0/AnvsVaP2vMvVRzB7dCAhzT0mXVOxtkZSQN5LTtVB9wFO6ZClH9kaf7ihJzD1UWb09LWyPFn5prUZzqaGuq1wxQEp7tIMU4IR7OEvvqnVFZjcVoVyxC3vPQ01tzCatGJmHf3xCPq+7drfdX3wj9wdFR7g94Q7M9ou5t/3FDaukGfkBYlAsQFvnM4uGWXg5fc/wBW2i7HqDxYMDeqeD9qrchNGyjXOqebhnO8RcKxmzeAUTYQo0Ng/sC7nKlV7K2QG6+KKGBbhj/JBE85lzA5xE+yUc+SAOh3JTPlmf0t26MbRRjIAh30pxbjaseT/n1SdVzVdgzx5E41rhxXjuZE4AObo3NVP7BhzwG2sAXWnLJgB8T79MPFl0X0s0Vzr4GRpGCSc3RUZDWOOiAixWixmyxSAfnE5lYE0LU0jRnGLqcjQULqPiQSjJDJQ/9fcavmtI6G0PP/BTWSebCaQu1hMhwk+Mq7Ok3ri96oFBQ2QGXh/UiJ82z2JLs4OlOAC/VM2mxLpYK0VSE5QfwhwJCl2/5NNgBqtc/kQJ2PZPD+ztn+sy8t03kDLeRxRrMmvdO8quB5tHHaC1EGDFsx2RENIc+ezYDvV8z4rxgxCx5UhJc0r5kEkscrzHYVe2tpUvf4+C32XWUDxfU5o9F9j9W63tAcPupDvPqCKAMEtaNoFtf2AZ2/AHa5g6ReMKNqN0RWvpdy7H2StoTJ/tCBa6jgAK7yK9YqYtg5wSTPOcYxY/z0xpO3ZbQDwvZpmuRUP5efs0nl8SdUp1M6GHpYxTrVfXw3kjdPVjU02rEAWs3lFlxPG4lvJb2JuO1UGX0XvcAcIrYsNgC1aGQszUdYLMf+J8hF2U/1FX4tqgjYEmZyyWpl4pqXiz6Evy7Qi05uXwwEDNYQIDmQ7gysxPf0KTaHpIkuGTfNZpkOOdsnhVVnRGIQKDWUEpeXxQUq7uZUaqtb2Mup6V/bNAf2Yf/RrbxhAe16hKfmXVwDRWtA09bJPk8RNNvgDTCEjYH2MHr7Mq6L8wFtUR1wN6lALjt2fNrl2XxH1KT/aAaoK9w0HtdxlBSCmZjZsMe5GMUfPvOiMmUwKKb9oskzTrnjKV+9R9rE4tZiLfe0V5AxKbmyVAgnCEy/yhYxHhFG7t/rsWX1eE6j3ngyBLMPzmn7f7rFCq+qNaqQVi2lcLaOZwMRS5QUFN1XJvVT83rH1i+n5DFNNyrd8Ypoebb3OxmX5HYIQ1xPT1Zr8JZfqAt0eV1UVAG8FD5SnaYJqrVxBS+ITRy7YptYtUQSTfUoPPDYiXRWHbz3OTCcEZ03XH14ZuylYzwcBiJbgqkWxqNcY5jKn6l2zJS9qwEMg3zrJV+xa7JDBT1cwuzMSjD9UgWWDbTFXOvWz6oo3R1qmc8KsLlHlpPm2xh+pcj/8I4w0O/MmQbaJG1wOHlQe5kaaAXP1ZFFxs4W+XOCDxUAuK8JAgIazP8/26WemtT07c/1hhWmzHgx6OLfdfYrgEdsWmCMl/3zDUvgfwfIOv6GvlZwYB21+MUZmh+Mhc2tvumy/5pPFfQwmhPs6kj+Pn+P7PlX2jLXD/XXSjgG+hmTaPeyjIk3JfzTNtIEPyeplMj6MPdV6PDxMaIIiOJsNOFBm2ZGJ8CGl/QkBXSqFm9x+lvMM54PbDIinyerHr+QTU0m3/v3xr3NmOKnsebs7Iv4NCOgG2rEmRgfKSidOkstkq7WxWhzf8KvLiRUrGx8gsCHnemxVMNz/HGodfLr4/jbKLf2vVQqTBkYkw6sq3ONTewNiZZEqlvGtzqJ/u8wUe00oaCRE4LZXXjrcFx/L2MUDEEybr33Y3tG4kBy7E4VGNB6VyM2hNaUDGcHuZBF4dcGqVFAShuhEjjiRLhgM/dGD+5OrsZEsqXyWqaWfuxdHHKs1J30CTU7KNEk+zc9uL3TJ/QuxNDGaBQyc8b6IdNVYOkB2TkxIlCRw1wB90KaqEE1JU6ZM0J7FaRDWK8BDSSWp3UXQvuEs5lTDhDgdBJ9fzayCQnyAlW6nxv4lFDTkxbaijj2ASFSi4pFrpt9GuQDGXN+wCPU+R2Q2mvSvo4nyrLmnzO4cN10ZqXdmqbOy8TxrJL+hilCRBVwV0lTtZaEBfxcp8KHF9A7vHp1Yn29cfW0IK0fdpL9DaU9bthZqxNsAQF/qCV84aXdyKbgZ+5r8i6fk3NH3ZxumkDgOdhs25MbUkfXOgp+Nn6HI4XiMO/PWbfxKLfdhP+jKTeRNTOEUsvvelCnJX1ETH7yCTrIZu3Vd2dWLRnyRvw8zaknIqlcJx6IxclN7nTbiCfeqbTeUXVyb8ijKpDu/A4xeh7Sfc/MzBJtxP7Ykd8LnAVaxcdF0nIXFgu8Wgbd8r84EPJgnKlq8l20jjcyuvxUiIIvxt/IIH9TwoLXhbqZIQRMqeBRf/Z"
                ,"十遍读书法",""
                ,"class9.txt"));

        dataModels.add(new DataModel("https://pics5.baidu.com/feed/d50735fae6cd7b89604c77506be448aed8330e0e.png?token=b37bef917ad0121970184811ab87818c",
                "公认的10大高效学习法，你会用吗？",""
                ,"class10.txt"));
        dataModels.add(new DataModel("https://img2.baidu.com/it/u=4253435277,2589480895&fm=26&fmt=auto",
                "升级你的思维方式，做个聪明人！",""
                ,"class11.txt"));

        dataModels.add(new DataModel("https://pics3.baidu.com/feed/4034970a304e251fb86da9d2857f391f7e3e5307.png?token=a39be22134d31161e5019660c13f53c1",
                "3分钟学会时间管理，做高效职场达人，没你想的那么复杂",""
                ,"class12.txt"));

        dataModels.add(new DataModel("https://exp-picture.cdn.bcebos.com/8a17b3042e6817e9058dfc4dd356d53da924cec1.jpg?x-bce-process=image%2Fresize%2Cm_lfit%2Cw_500%2Climit_1%2Fquality%2Cq_80",
                "如何做到每天高效学习十小时以上",""
                ,"class1.txt"));
        // This is the last entry, so the list has 8 entries and valid indexes run from 0 to 7.
        dataModels.add(new DataModel("https://img2.baidu.com/it/u=4143143559,909248538&fm=26&fmt=auto",
                "高效学习方法",""
                ,"class2.txt"));
        return  dataModels;
    }

    /**
     * Always returns 0, so every DataModel maps to a single view type regardless of which list it
     * came from. Showing a second row layout would require this to return a different value for
     * some instances, and the adapter would have to map that value to its own layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
